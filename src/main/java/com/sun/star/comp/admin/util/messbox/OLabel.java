/*
 * Shows multi-line text as one Label per line in a single-column grid, with a blank Label above
 * and below as padding.
 */
package com.sun.star.comp.admin.util.messbox;

import java.awt.GridLayout;
import java.awt.Label;
import java.util.StringTokenizer;

/**
 * Possibilities:
 * <ul>
 * <li>Multi line text</li>
 * </ul>
 */
public class OLabel extends OPanel 
{
	public OLabel(String text) 
	{
		// StringTokenizer drops empty lines, so consecutive newlines add no blank row.
		StringTokenizer tok = new StringTokenizer(text, "\n");
		int cnt = tok.countTokens();
		setLayout(new GridLayout(cnt + 2, 1, 0, 0));
		
		add(new Label(" "));
		
		for (int i = 0; i < cnt; i++)
		{
			add(new Label(tok.nextToken()));
		}
		
		add(new Label(" "));
	}
}
/* Local Variables:    */
/* tab-width: 4        */
/* End:                */
