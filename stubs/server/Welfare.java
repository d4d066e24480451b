// Stand-in backend (see StandInServer): welfare, shake-to-win, lottery and orders (issue 7).
package server;

import org.json.JSONException;

class Welfare {

    Welfare(final StandInServer s) throws JSONException {
    }
}
