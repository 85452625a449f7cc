/*
 * A screen that turns the left and right panels on or off by typed command. setupView lists the
 * four accepted commands in the log view. The submit button matches the input exactly against
 * them, calls PanelSettings on a match and prepends a timestamped success or error line to the
 * log. The success line says the change takes effect after a restart.
 */
package com.lanravik.launcher.cmd;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.dna.user.PanelSettings;

public class CmdActivity extends BaseActivity {
    //---------------------------------------------------------------------------------------------
    public TextView logView;
    public TextView submitButton;
    public EditText inputField;
    //---------------------------------------------------------------------------------------------
    public final String leftPanelOnCommand = "启用 左面板";
    public final String leftPanelOffCommand = "禁用 左面板";
    public final String rightPanelOnCommand = "启用 右面板";
    public final String rightPanelOffCommand = "禁用 右面板";


    //---------------------------------------------------------------------------------------------

    @Override
    public int getLayoutId() {
        return R.layout.x_cmd;
    }

    @Override
    public void setupView() {
        super.setupView();
        inputField = findViewById(R.id.cmdXInputField);
        logView = findViewById(R.id.cmdXLogView);
        logView.setText(
                "指令如下，请在底部输入框中输入" + "\n"
                        + " 1. " + leftPanelOnCommand + "\n"
                        + "2. " + leftPanelOffCommand + "\n"
                        + "3. " + rightPanelOnCommand + "\n"
                        + "4. " + rightPanelOffCommand
        );

        submitButton = findViewById(R.id.cmdXSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is ignored and adds no log entry.
                if (TextUtils.isEmpty(inputField.getText())) return;
                String cmd = inputField.getText().toString();
                // Matching is exact string equality, so extra spaces or a different spacing
                // between the two words fall to the error branch.
                switch (cmd) {
                    case leftPanelOnCommand -> PanelSettings.getInstance().setLeftPanelEnabled(true);
                    case leftPanelOffCommand -> PanelSettings.getInstance().setLeftPanelEnabled(false);
                    case rightPanelOnCommand -> PanelSettings.getInstance().setRightPanelEnabled(true);
                    case rightPanelOffCommand -> PanelSettings.getInstance().setRightPanelEnabled(false);
                    default -> {
                        logView.setText(System.currentTimeMillis() + " : 指令错误！！请重试！" + "\n\n" + logView.getText());
                        // Returning here keeps the rejected text in the field so it can be
                        // corrected.
                        return;
                    }
                }
                // Each new entry goes before the existing text, so the newest line is at the top
                // and the command list drifts to the bottom.
                logView.setText(System.currentTimeMillis() + " : 操作成功!!" + "\n重启后生效。\n\n" + logView.getText());

                // The field is cleared only after a successful command.
                inputField.setText("");
            }
        });
    }

    //---------------------------------------------------------------------------------------------

}
