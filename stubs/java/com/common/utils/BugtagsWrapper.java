// Stand-in: the Bugtags crash-report SDK is not served, so no report carries a user to clear.
package com.common.utils;

public class BugtagsWrapper {

    public static void clearUser() {
    }
}
