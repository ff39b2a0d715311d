/*
 * Reaches into the app class loader's private path list by reflection and adds a directory at the
 * head of its native library directories. It then rebuilds the path elements from those
 * directories plus the system ones. Any missing field or method throws to the caller.
 */
package com.bralefen.dynamicloader;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts a directory first on the app class loader's native library path, so System.loadLibrary
 * finds the .so files downloaded there. Throws where the platform's loader has another shape.
 */
class PluginNativeHelper {

    static void addNativeDirectory(Context context, String dir) throws Exception {
        ClassLoader loader = context.getClassLoader();
        Object pathList = field(Class.forName("dalvik.system.BaseDexClassLoader"), "pathList").get(loader);
        Field dirsField = field(pathList.getClass(), "nativeLibraryDirectories");
        @SuppressWarnings("unchecked")
        List<File> dirs = (List<File>) dirsField.get(pathList);
        File nativeDir = new File(dir);
        // File equality compares paths, so a second call with the same directory returns without
        // rebuilding anything.
        if (dirs.contains(nativeDir)) {
            return;
        }
        // Index 0 puts this directory ahead of the app's own library folders in the search, so a
        // downloaded .so is found before a bundled one of the same name.
        dirs.add(0, nativeDir);
        List<File> all = new ArrayList<>(dirs);
        Field systemDirs = field(pathList.getClass(), "systemNativeLibraryDirectories");
        @SuppressWarnings("unchecked")
        List<File> system = (List<File>) systemDirs.get(pathList);
        all.addAll(system);
        Method make = pathList.getClass().getDeclaredMethod("makePathElements", List.class);
        make.setAccessible(true);
        field(pathList.getClass(), "nativeLibraryPathElements").set(pathList, make.invoke(null, all));
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
