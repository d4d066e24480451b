// Stand-in backend (see StandInServer): the Sea Maple column, maple roads and words, diaries and topics (issue 8).
package server;

import org.json.JSONException;

class Maple {

    Maple(final StandInServer s) throws JSONException {
    }
}
