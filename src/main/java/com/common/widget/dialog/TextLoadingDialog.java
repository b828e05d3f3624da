/*
 * Loading dialog whose label is a caller-supplied string. dismiss logs an IllegalArgumentException
 * instead of letting it propagate.
 */
package com.common.widget.dialog;

import android.content.Context;
import android.util.Log;

public class TextLoadingDialog extends BaseLoadingDialog {
    private String text2="";

    public TextLoadingDialog(Context context) {
        super(context);
    }

    public static TextLoadingDialog create(Context activity) {
        return new TextLoadingDialog(activity);
    }

    @Override
    protected String provideText() {

        // Empty until setTextValue is called, and read only when onCreate runs.
        return text2;
    }
    /**
     * Must be called before the first show; after that, use setText.
     */
    public BaseLoadingDialog setTextValue(String text){
        text2=text;
        return this;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (IllegalArgumentException e){
            Log.e("NomLoadingDialog", "dismiss: "+e.getMessage() );
        }

    }
}
