/*
 * Groups an overall status value with the list of per-system entries.
 */
package evrotor.objects;

import java.util.ArrayList;

public class SystemAvailabillties {


	public int  overollStatus;

	public ArrayList<SystemAvailability> systemAvailabilities;


}
