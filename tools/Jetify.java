/*
 * Walks the folder tree given as the first argument and rewrites each .class file whose bytes
 * contain "android/support/", overwriting it in place. A single ASM Remapper renames every type
 * reference. It first looks up the outer class name in the exact table CLASSES, then tries the
 * prefix rules in PACKAGES, and otherwise leaves the name unchanged.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * What Gradle's Jetifier does for an Android build: rewrites, in the unpacked library classes under
 * the given folder, the pre-AndroidX support-library names to their AndroidX names, so libraries
 * published against the support library (SmartRefreshLayout, ARouter) run beside AndroidX.
 * Run: java -cp asm.jar:asm-commons.jar tools/Jetify.java target/classes
 */
public class Jetify {

    /**
     * Whole outer classes are mapped exactly here, and their nested classes follow through the
     * suffix kept in map.
     */
    private static final Map<String, String> CLASSES = Map.of(
            "android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout",
            "android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator",
            "android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView",
            "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView",
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat",
            "android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");

    /**
     * These prefix rules are tried in list order and only when CLASSES has no entry, so
     * android/support/v4/view/ViewPager goes to androidx/viewpager rather than androidx/core/view.
     */
    private static final List<String[]> PACKAGES = List.of(
            new String[]{"android/support/annotation/", "androidx/annotation/"},
            new String[]{"android/support/v4/content/", "androidx/core/content/"},
            new String[]{"android/support/v4/view/", "androidx/core/view/"});

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // The name is split at the first '$', so
                // "android/support/v7/widget/RecyclerView$Adapter" becomes
                // androidx/recyclerview/widget/RecyclerView plus "$Adapter".
                int inner = name.indexOf('$');
                String outer = inner < 0 ? name : name.substring(0, inner);
                String rest = inner < 0 ? "" : name.substring(inner);
                if (CLASSES.containsKey(outer)) {
                    return CLASSES.get(outer) + rest;
                }
                for (String[] rule : PACKAGES) {
                    // Prefix rules test the full name, so any '$' suffix is carried along in the
                    // substring.
                    if (name.startsWith(rule[0])) {
                        return rule[1] + name.substring(rule[0].length());
                    }
                }
                return name;
            }
        };
        // Files.walk recurses into subfolders, and try-with-resources closes the stream.
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                byte[] bytes = Files.readAllBytes(file);
                // ISO_8859_1 maps each byte to one char, so the ASCII prefix is found in the raw
                // constant pool. Files without it are never rewritten.
                if (!new String(bytes, StandardCharsets.ISO_8859_1).contains("android/support/")) {
                    continue;
                }
                // With flags 0, frames and max stack sizes are written as read rather than
                // recomputed.
                ClassWriter writer = new ClassWriter(0);
                new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
