/*
 * Deferred Glide request that GlideUsus runs with a RequestManager. It reaches the EditProfile
 * screen through the owner chain to read the user's photo and the target view.
 */
package app.comments;

import com.bumptech.glide.RequestBuilder;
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
    public final EditProfile.ProfileLoader.ProfileListener owner;

    /**
     * The photo is read from the user object when this method runs, not when the action is built.
     */
    @Override
    public final void doIfValidContext(RequestManager request) {
        // Every index value, 0 or any other, issues the same load into the same view.
        switch (index) {
            case 0:
                ((RequestBuilder) request.load(owner.this$1.this$0.user.getProfilePhoto())
                        .i(R.drawable.default_profile_pic)).into(owner.this$1.this$0.binding.profilePhoto);
                return;
            default:
                ((RequestBuilder) request.load(owner.this$1.this$0.user.getProfilePhoto())
                        .i(R.drawable.default_profile_pic)).into(owner.this$1.this$0.binding.profilePhoto);
                return;
        }
    }

    public GlideRequestAction(EditProfile.ProfileLoader.ProfileListener owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
