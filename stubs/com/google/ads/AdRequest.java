//	Stand-in for the AdMob ad request, which no registry serves: it asks for nothing.
package com.google.ads;

public class AdRequest {
	
}
