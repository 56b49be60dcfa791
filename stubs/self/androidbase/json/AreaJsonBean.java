// Replacement for the private androidbase library (not served): element type of the assets area list (no field is read).
package self.androidbase.json;

public class AreaJsonBean {
}
