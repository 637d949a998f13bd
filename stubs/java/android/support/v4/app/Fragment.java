// Stand-in for the support library's Fragment, which arouter-api 1.5.2 checks fragment routes
// against (a Gradle build's Jetifier maps it to AndroidX). The app's fragments are AndroidX ones,
// so the check is false and ARouter hands the fragment back as it made it.
package android.support.v4.app;

public class Fragment {
}
