/*
 * Maps AldanoApp.deviceModel to a code by finding it in one array and returning the entry at the
 * same position in a parallel array, or null when nothing matches.
 */
package app.apikeys;

import com.almetra.storage.AldanoApp;

public class ApiKeyLookup
{

    private static String[] apiKeys = new String[]{
            "YOUR_APP_KEY_1",
            "YOUR_APP_KEY_2",
            "YOUR_APP_KEY_3",
            "YOUR_APP_KEY_4",
            "YOUR_APP_KEY_5"
    };

    /**
     * Parallel to apiKeys: entry i is the code returned when apiKeys[i] matches, so both arrays
     * must keep the same length and order.
     */
    private static String[] apiKeyCodes = new String[]{
            "1079",
            "1082",
            "1084",
            "1092",
            "1086",
    };

    public static String getApiCode(){

        int index_selected = -1;
        // Stops at the first match; a match on apiKeys[2] sets index_selected to 2 and returns
        // "1084". deviceModel must be non-null, or equals throws NullPointerException.
        for (int i = 0; i < apiKeys.length; i++)
        {
            if(AldanoApp.deviceModel.equals(apiKeys[i])){
                index_selected = i;
                break;
            }
        }

        if(index_selected == - 1){
            return null;
        }else {
            return apiKeyCodes[index_selected];
        }

    }
}
