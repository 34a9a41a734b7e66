package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The zone params of the rewarded placements whose assets are downloaded.
 */
public class RewardedVideoCache {
    private final Map<String, String> zoneParams = new HashMap<>();

    public String get(String placementId) {
        return zoneParams.get(placementId);
    }

    /**
     * zoneInfo is params parsed; only params is kept.
     */
    public void put(String placementId, String params, Map zoneInfo) {
        zoneParams.put(placementId, params);
    }
}
