// Stand-in backend (see StandInServer): the market and businesses (issue 10).
package server;

import org.json.JSONException;

class Market {

    Market(final StandInServer s) throws JSONException {
    }
}
