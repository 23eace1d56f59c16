/*
 * Subclasses Volley, so RequestHelper.newRequestQueue reaches Volley's static queue factory.
 */
package com.cydalin.core.net.http;

import com.android.volley.toolbox.Volley;

public class RequestHelper extends Volley {

    private static final String tag = RequestHelper.class.getSimpleName();
}
