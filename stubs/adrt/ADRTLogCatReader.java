// Stand-in for the debug hook of the on-device IDE that built this app. That IDE is a host
// program and is not rebuilt here; the hook does nothing, so the app runs without it.
package adrt;

import android.content.Context;

public class ADRTLogCatReader
{
	public static void onContext(Context context, String idePackageName)
	{
	}
}
