package im.crisp.client.external;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import im.crisp.client.internal.theme.ThemeUtils;
import im.crisp.client.internal.ui.ChatHostFragment;

/** The launcher: shows the chat screen in the chat theme, and loads the chat settings on a fresh start. */
public class ChatActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeUtils.getThemeId(this));
        super.onCreate(savedInstanceState);
        BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
        transaction.doAddOp(android.R.id.content, new ChatHostFragment(), null, 1);
        transaction.f();
        if (savedInstanceState == null) {
            Crisp.loadSettings();
        }
    }

    /** Starts the chat shown anew in the loaded settings; the theme stays. */
    public void refresh() {
        Fragment host = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (host instanceof ChatHostFragment) {
            ((ChatHostFragment) host).refreshChat(true);
        }
    }
}
