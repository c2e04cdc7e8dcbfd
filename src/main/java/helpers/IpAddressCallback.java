package helpers;

import com.evrovan.media.odomamedia.Home;

/** Receives the public IP address that InternetUsus fetched for Home and stores it with the user's
 *  technical details (TechnicalUserDetails/<me>/ip), where the moderators' ban tool reads it. */
public class IpAddressCallback {

    public final Home home;

    public IpAddressCallback(Home home) {
        this.home = home;
    }

    public void onIpAddress(String ip) {
        Home.getDatabaseRoot().child("TechnicalUserDetails").child(Home.getCurrentUserId()).child("ip").setValue(ip);
    }
}
