// Stand-in backend (see StandInServer): the circle program's wallet, recharge, withdrawal accounts, records and orders (issue 16).
package server;

import org.json.JSONException;

class CircleWallet {

    CircleWallet(final StandInServer s) throws JSONException {
    }
}
