// Stand-in for Ping++'s PaymentActivity: a billing service that answers unpaid ("cancel") unless a test sets the next answer.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    /** Test only: the pay_result of the next payment (e.g. "success"); used once, then back to "cancel". */
    public static String nextResultForTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = nextResultForTest != null ? nextResultForTest : "cancel";
        nextResultForTest = null;
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
