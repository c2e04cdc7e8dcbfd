/*
 * Deferred Glide request that GlideUsus runs with a RequestManager. It reaches the EditProfile
 * screen it was built with to read the user's photo and the target view.
 */
package app.comments;

import com.bumptech.glide.RequestManager;
import com.evrovan.media.odomamedia.Profile.EditProfile;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.maga.R;

/**
 * Loads the edited user's profile photo, with the default picture as placeholder,
 * into the profile image view.
 */
public final class GlideRequestAction implements GlideUsus.Interface {
    public final int index;
    public final EditProfile profile;

    /**
     * The photo is read from the user object when this method runs, not when the action is built.
     */
    @Override
    public final void doIfValidContext(RequestManager request) {
        // Every index value, 0 or any other, issues the same load into the same view.
        switch (index) {
            case 0:
                request.load(profile.user.getProfilePhoto())
                        .placeholder(R.drawable.default_profile_pic).into(profile.binding.avatarImage);
                return;
            default:
                request.load(profile.user.getProfilePhoto())
                        .placeholder(R.drawable.default_profile_pic).into(profile.binding.avatarImage);
                return;
        }
    }

    public GlideRequestAction(EditProfile profile, int index) {
        this.index = index;
        this.profile = profile;
    }
}
