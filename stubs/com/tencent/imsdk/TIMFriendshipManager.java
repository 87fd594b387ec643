// Stand-in for the Tencent IM SDK (TIM API): user profiles, kept in memory for this device.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** The cached profiles of these users (a user not seen before gets an empty profile). */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, final TIMValueCallBack<List<TIMUserProfile>> cb) {
        final List<TIMUserProfile> list = new ArrayList<>();
        for (String id : identifiers) {
            list.add(profile(id));
        }
        TIMManager.post(() -> cb.onSuccess(list));
    }

    /** The logged-in user's profile, or null when nobody is logged in. */
    public TIMUserProfile querySelfProfile() {
        String user = TIMManager.getInstance().getLoginUser();
        return user.isEmpty() ? null : profile(user);
    }

    /** A cached profile, or null for a user whose profile was never fetched. */
    public synchronized TIMUserProfile queryUserProfile(String identifier) {
        return profiles.get(identifier);
    }

    synchronized TIMUserProfile profile(String identifier) {
        TIMUserProfile p = profiles.get(identifier);
        if (p == null) {
            p = new TIMUserProfile(identifier);
            profiles.put(identifier, p);
        }
        return p;
    }

    synchronized void clear() {
        profiles.clear();
    }
}
