package unnamed;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Device makers (lower case) whose battery savers stop background work, so the app asks once to
 * be exempted from battery optimization.
 */
public final class BatteryOptimizationMakers {
    public static final HashSet<String> manufacturers = new HashSet<>(Arrays.asList(
        "xiaomi", "redmi", "poco", "oppo", "realme", "vivo", "oneplus", "huawei", "honor",
        "samsung", "tecno", "infinix", "itel", "symphony", "walton"));
}
