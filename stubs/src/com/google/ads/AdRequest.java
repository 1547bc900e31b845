// Stand-in for the ads SDK of this code's age; it shows no ads. Written from the game's calls.
package com.google.ads;

public class AdRequest {
}
