// Stand-in backend (see StandInServer): the circle program's accounts: log in, register, passwords, schools, tips (issue 13).
package server;

import org.json.JSONException;

class CircleAccounts {

    CircleAccounts(final StandInServer s) throws JSONException {
    }
}
