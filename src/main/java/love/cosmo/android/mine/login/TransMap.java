package love.cosmo.android.mine.login;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a Map&lt;String, String&gt; through an Intent, which has no extra for a plain Map.
 */
public class TransMap implements Serializable {

    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
