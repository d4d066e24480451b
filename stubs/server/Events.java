// Stand-in backend (see StandInServer): campus events (issue 5).
package server;

import org.json.JSONException;

class Events {

    Events(final StandInServer s) throws JSONException {
    }
}
