/*
 * Callback through which an activity receives an int command code, normally one of the constants
 * below, with free-form params. The receiver may throw IOException.
 */
package extend;

import java.io.IOException;

public interface IActivityCommand {
	final static int	LOADING_TOOLS		= 0;
	final static int	LOADING_STICKER		= 1;
	final static int	LOADING_FRAME		= 2;
	final static int	LOADING_BACKGROUND	= 3;
	final static int	LOADING_COLOR		= 4;
	final static int	LOADING_EFFECT		= 5;
	final static int	COMMAND_FACECAT		= 6;
	final static int	COMMAND_BORDER		= 7;

	void onCommandReceived(int command, Object... params) throws IOException;
}
