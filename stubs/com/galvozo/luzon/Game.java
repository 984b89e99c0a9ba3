/*
 * Stand-in for the campaign map screen, which is the game engine itself and is not in these sources.
 * It does only the engine's part towards the screens that are here: it loads the saved settings,
 * opens the in-game settings and the unit list, shows the unit picked and reports the result at the end.
 */
package com.galvozo.luzon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Game extends Activity implements View.OnClickListener {

    private Button bSettings, bUnits, bEnd;
    private TextView unitView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Core.UNSAVED_DATA_IN_SETTINGS < 1) Core.HEXX = Core.SET.loadSettings(this);
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        bSettings = addButton(layout, "SETTINGS");
        bUnits = addButton(layout, "UNITS");
        bEnd = addButton(layout, "END");
        unitView = new TextView(this);
        layout.addView(unitView);
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        unitView.setText("Unit: " + Core.gUID);
    }

    public void onClick(View v) {
        if (v == bSettings) {
            startActivity(new Intent(this, SettingsView.class));
        }
        if (v == bUnits) {
            Intent intent = new Intent(this, AnyList.class);
            intent.putExtra("iiString", "US Infantry Division (landing beach)|Guerilla Unit (jungle)|US Airforce Unit (Clark AF)|");
            startActivity(intent);
        }
        if (v == bEnd) {
            new RIB().execute(this);
            finish();
        }
    }

    private Button addButton(LinearLayout layout, String label) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(this);
        layout.addView(button);
        return button;
    }
}
