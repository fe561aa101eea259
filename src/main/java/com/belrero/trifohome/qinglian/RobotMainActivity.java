/*
 * Shows the robot main screen by inflating the activity_robot_main layout when the activity is
 * created.
 */
package com.belrero.trifohome.qinglian;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class RobotMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot_main);
    }
}
