package unnamed;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The activity-result contract a launcher is registered with, by kind: 0 several permissions,
 * 1 one permission, 2 an activity started for its result, 3 an intent sender (Play update flow).
 */
public final class ContractType extends StateConverter {
    public final ActivityResultContract contract;

    public ContractType(int kind) {
        switch (kind) {
            case 0:
                contract = new ActivityResultContracts.RequestMultiplePermissions();
                break;
            case 1:
                contract = new ActivityResultContracts.RequestPermission();
                break;
            case 2:
                contract = new ActivityResultContracts.StartActivityForResult();
                break;
            default:
                contract = new ActivityResultContracts.StartIntentSenderForResult();
                break;
        }
    }

    @Override
    public final Object convert(int resultCode, Intent data) {
        return contract.parseResult(resultCode, data);
    }
}
