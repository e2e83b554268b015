/*
 * Holds a Context in a package-visible field for same-package code.
 */
package com.midevex.lovephotoframes;

import android.content.Context;

public class AppContextHolder {
    Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
