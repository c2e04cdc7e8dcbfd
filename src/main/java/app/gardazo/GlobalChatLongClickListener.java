package app.gardazo;

import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.OptionMenu_GlobalChat;

/** Long press on the global chat row: opens the global chat's option sheet. */
public class GlobalChatLongClickListener implements View.OnLongClickListener {

    public GlobalChatLongClickListener(GardaZoAdapter adapter) {
    }

    @Override
    public boolean onLongClick(View v) {
        if (Home.instance == null) return false;
        Home.instance.getSupportFragmentManager().beginTransaction().add(OptionMenu_GlobalChat.newInstance(), "optionmenu").commitAllowingStateLoss();
        return true;
    }
}
