package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanravik.launcher.R;

import binding.ViewBinding;

/**
 * The prompt-style layer of the console settings: one choice per shell style, in the order of
 * TerminalPrompt.SHELL_NAMES. Picking one stores it, reports the key and refreshes the parent
 * page's summaries and preview.
 */
public final class PromptStylePage extends BaseConfigFragment {
    public final CliConfigFragment parent;

    public PromptStylePage(FragmentHost host, CliConfigFragment parent, LayoutInflater inflater, ViewGroup root) {
        super(host, inflater, root);
        this.parent = parent;
    }

    /** The title of each style, by its index in TerminalPrompt.SHELL_NAMES. */
    public static int labelOf(String shell) {
        switch (shell) {
            case "macos_zsh":
                return R.string.cli_prompt_style_macos_zsh;
            case "macos_bash":
                return R.string.cli_prompt_style_macos_bash;
            case "centos":
                return R.string.cli_prompt_style_centos;
            case "freebsd":
                return R.string.cli_prompt_style_freebsd;
            case "cmd":
                return R.string.cli_prompt_style_cmd;
            case "powershell":
                return R.string.cli_prompt_style_powershell;
            case "gitbash":
                return R.string.cli_prompt_style_gitbash;
            case "custom":
                return R.string.cli_prompt_style_custom;
            default:
                return R.string.cli_prompt_style_ubuntu;
        }
    }

    @Override
    public int getTitle() {
        return R.string.cli_prompt_style;
    }

    @Override
    public Object inflateBinding(LayoutInflater inflater, ViewGroup root) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(16.0f * density);
        layout.setPadding(pad, 0, pad, 0);
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.VERTICAL);
        String[] shells = TerminalPrompt.SHELL_NAMES;
        for (int i = 0; i < shells.length; i++) {
            RadioButton button = new RadioButton(context);
            // Ids start at 1: a RadioGroup treats -1 as "no selection".
            button.setId(i + 1);
            button.setText(labelOf(shells[i]));
            button.setMinHeight(Math.round(48.0f * density));
            group.addView(button, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        }
        layout.addView(group, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return (ViewBinding) () -> layout;
    }

    private RadioGroup group() {
        View root = ((ViewBinding) this.binding).getRoot();
        return (RadioGroup) ((ViewGroup) root).getChildAt(0);
    }

    @Override
    public void bindListeners() {
        RadioGroup group = group();
        group.setOnCheckedChangeListener(null);
        showCurrent(group);
        group.setOnCheckedChangeListener((g, checkedId) -> {
            if (checkedId < 1 || checkedId > TerminalPrompt.SHELL_NAMES.length) {
                return;
            }
            select(TerminalPrompt.SHELL_NAMES[checkedId - 1]);
        });
    }

    @Override
    public void onShow() {
        RadioGroup group = group();
        CliConfigFragment.getCliViewModel().promptStyle.reloadValue();
        showCurrent(group);
    }

    private void showCurrent(RadioGroup group) {
        String current = TerminalPrompt.normalizeShell(
                (String) CliConfigFragment.getCliViewModel().promptStyle.getValue());
        int index = java.util.Arrays.asList(TerminalPrompt.SHELL_NAMES).indexOf(current);
        if (group.getCheckedRadioButtonId() != index + 1) {
            group.check(index + 1);
        }
    }

    /** Stores the style and lets the settings host and the console page know. */
    public void select(String shell) {
        CachedResourceValue setting = CliConfigFragment.getCliViewModel().promptStyle;
        if (shell.equals(setting.getValue())) {
            return;
        }
        setting.setValue(shell);
        reportKeyChange(setting.key);
        this.parent.refreshSummaries();
    }
}
