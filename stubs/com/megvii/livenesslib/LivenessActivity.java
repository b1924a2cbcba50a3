// Stand-in for the Face++ liveness demo module's screen (com.megvii.livenesslib.LivenessActivity). The liveness
// engine (a licensed native library) is not here, so the screen finishes at once with a failed result in the
// module's form: extra "result" = {"resultcode":..,"result":..}, without "delta" or "images".
package com.megvii.livenesslib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class LivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject result = new JSONObject();
        try {
            result.put("resultcode", 0);
            result.put("result", "liveness detection unavailable");
        } catch (JSONException ignored) {
        }
        setResult(RESULT_OK, new Intent().putExtra("result", result.toString()));
        finish();
    }
}
