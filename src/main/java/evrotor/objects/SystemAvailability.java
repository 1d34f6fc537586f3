/*
 * Plain data holder for one system's status entry; it contains no parsing logic.
 */
package evrotor.objects;

import java.util.Date;

public class SystemAvailability {
	public String systemName;
	public int resolved;
	public String severityDescription;
	public int severityImage;
	public Date changed;
	public Date timestamp;
	public String message_type;
}
