// Replacement for Banner 1.4's Transformer (not served): only the default plain page switch exists here.
package com.youth.banner;

public class Transformer {
    public static final Class<Transformer> Default = Transformer.class;
}
