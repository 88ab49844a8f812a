package com.taldevia.util.gui;

import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.string.StringUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JOptionPane;

/**
 * Helper class for GUI components
 */
public class GUIUtil
{
	/**
	 * Returns dimension of current desktop screen, reduced by 50 pixels in width and height
	 * @return Dimension
	 */
	public static Dimension getScreenSize()
	{
		Dimension aScreenSize = 
		Toolkit.getDefaultToolkit().getScreenSize();
		
		// Example: 1920x1080 becomes 1870x1030.
		return new Dimension( (int)aScreenSize.getWidth() - 50, (int)aScreenSize.getHeight() - 50 );
	}
	
	/**
	 * Prints the exception's stack trace and shows the exception in textual form in a message dialog. 
	 * @param aParent - owner
	 * @param e - Exception to show
	 */
	public static void showException( Component aParent, Exception e )
	{
		e.printStackTrace();
		
		StringBuilder message = new StringBuilder();
		// A null exception message is appended as the text "null".
		message.append( e.getMessage() ).append( '\n' );
		message.append( StringUtil.formatAsString( CollectionUtil.asList( e.getStackTrace() ), '\n' ) );
		
		showMessage( aParent, message.toString() );
	}
	
	/**
	 * Convenience method to handle messages in modal dialog box. 
	 * @param aParent - owner of modal dialog
	 * @param aMessage - message to use in dialog box
	 */
	public static void	showMessage( Component aParent, String aMessage )
	{	
		JOptionPane.showMessageDialog( aParent, aMessage );
	}
	
	/**
	 * Centers window on current screen
	 * @param aWindow - to position
	 */
	public static void centerWindow( Window aWindow )
	{
		  Dimension frame = aWindow.getSize();
		  Dimension screen_size = Toolkit.getDefaultToolkit().getScreenSize();

		  // Example: a 1920x1080 screen and an 800x600 window give x = 960 - 400 = 560 and y = 540
		  // - 300 = 240. A window larger than the screen gets a negative position.
		  int pos_x = (int) ( ( screen_size.getWidth() / 2 ) - ( frame.getWidth() / 2 ) );

		  int pos_y = (int) ( ( screen_size.getHeight() / 2 ) - ( frame.getHeight() / 2 ) );
		  // Keeps the window's current size and only moves it.
		  aWindow.setBounds(pos_x, pos_y, (int) frame.getWidth(), (int) frame.getHeight() ); 
	}
	
}
