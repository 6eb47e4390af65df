// Stand-in for Icy's failure notice: prints the message on standard error.
package icy.gui.frame.progress;

public class FailedAnnounceFrame
{
	public FailedAnnounceFrame(String message)
	{
		System.err.println(message);
	}
}
