// Stand-in for the BX SDK's start screen (co.bxvip), which is not available: a plain screen that says so.
package co.telnofen.bxsdkdemo.ui.start;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class StartActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("Stand-in for the BX SDK's start screen");
        setContentView(textView);
    }
}
