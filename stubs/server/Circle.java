// Stand-in backend (see StandInServer): the circle program's endpoints (its own hosts reach this server
// through the proxy setting that its HttpUtils reads).
package server;

import org.json.JSONException;

class Circle {

    Circle(final StandInServer s) throws JSONException {
    }
}
