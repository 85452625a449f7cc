package dramerex;

/** Stand-in for the ads SDK's ad view that takes the ad's own clicks and touches; no ad is ever loaded. */
public class qn2 {
}
