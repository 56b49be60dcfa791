package com.garderio.zzx.sudache;

public final class Manifest {

    /**
     * The write permission constants manifest class.
     */
    public static final class permission {
        /**
         * This permission is required to receive JPUSH messages.
         */
        public static final String JPUSH_MESSAGE = "com.garderio.zzx.sudache.permission.JPUSH_MESSAGE";

        /**
         * Require to receive MIPUSH message.
         */
        public static final String MIPUSH_RECEIVE = "com.garderio.zzx.sudache.permission.MIPUSH_RECEIVE";

        public static final String XGPUSH_RECEIVE = "com.garderio.zzx.sudache.permission.XGPUSH_RECEIVE";
    }
}
