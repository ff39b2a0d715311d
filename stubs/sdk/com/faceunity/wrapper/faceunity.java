// Stand-in for FaceUnity's native wrapper `faceunity`: the native library is not here, so loading it only records its path.
package com.faceunity.wrapper;

public class faceunity {
    public static class LoadConfig {
        private static String libraryPath;

        public static void loadLibrary(String path) {
            libraryPath = path;
        }
    }
}
