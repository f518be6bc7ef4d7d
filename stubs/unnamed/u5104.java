// Stand-in for an injected start-up component whose code the project does not have; nothing reads it back.
package unnamed;

import android.app.Activity;

public class u5104 {

	public static void 三(Activity activity) {
	}
}
