// Stand-in backend (see StandInServer): my profile, settings, push, messages and invitations (issue 9).
package server;

import org.json.JSONException;

class Profile {

    Profile(final StandInServer s) throws JSONException {
    }
}
