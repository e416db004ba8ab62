package com.renlaro.app.features.outlets;

/** The outlet feature's R (its code names R without an import): the app's resources. */
public final class R {
    public static class drawable extends com.renlaro.app.R.drawable {}
    public static class id extends com.renlaro.app.R.id {}
    public static class menu extends com.renlaro.app.R.menu {}
    public static class string extends com.renlaro.app.R.string {}
}
