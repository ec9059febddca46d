/*
 * Runs a series of mediation-session checks. Each method takes the message context a mediation
 * handler is given, casts it to SIMessageContext and gets the SIMediationSession from it. Every
 * test writes fixed "Expected" text through addRealEntry and the live values it read through
 * addComment, both inherited from BaseRunner. The fixed entries show which steps were reached, and
 * the comments carry the data. The tests read the session's destination, bus, discriminator,
 * mediation and engine names, look up destination configuration for a known and an unknown
 * destination, and call receive on fixed destination names. Exceptions inside each try are caught
 * and logged rather than rethrown, so every test that returns gives true.
 */
package sib.test.mediations.runner;

import com.ibm.websphere.sib.SIDestinationAddress;
import com.ibm.websphere.sib.SIDestinationAddressFactory;
import com.ibm.websphere.sib.SIMessage;
import com.ibm.websphere.sib.mediation.handler.MessageContextException;
import com.ibm.websphere.sib.mediation.messagecontext.SIMessageContext;
import com.ibm.websphere.sib.mediation.session.SIDestinationConfiguration;
import com.ibm.websphere.sib.mediation.session.SIDestinationNotFoundException;
import com.ibm.websphere.sib.mediation.session.SIMediationRoutingException;
import com.ibm.websphere.sib.mediation.session.SIMediationSession;
import com.ibm.websphere.sib.mediation.session.SIMediationSessionException;
import com.ibm.websphere.sib.mediation.session.SINotAuthorizedException;

import javax.xml.rpc.handler.MessageContext;

/**
 * This class accesses the message context, calls the mediation session methods
 * and records the values they return. Each test returns true once it has run.
 */

public class JSMedMSRunner extends BaseRunner {

    /**
     * Reads each getter of the session once for its comment, and builds an address from the
     * session's own destination name for the configuration lookup. The steps run in order, so an
     * exception from any getter stops the rest: earlier comment and expected pairs stay recorded,
     * and later ones do not.
     */
    public boolean test001(MessageContext msgContext) throws MessageContextException {
        // The cast sits outside the try, so a context that is not an SIMessageContext ends the
        // test with a ClassCastException instead of a recorded comment.
        SIMessageContext mc = (SIMessageContext) msgContext;

        SIMediationSession msgSession = mc.getSession();

        // A null session only skips this entry. The first call inside the try then throws a
        // NullPointerException, which the matching catch prints without adding any comment.
        if (null != msgSession)
        {
            addRealEntry("JSMedMediationRunner: JSMedMediationSession001 - Expected Session Retrieved");
        }

        try {
            String destName = msgSession.getDestinationName();
            // The address is built from the name the session reports, with false as the second
            // argument, and the configuration lookup at the end of the try reuses it.
            SIDestinationAddress dest = SIDestinationAddressFactory.getInstance().createSIDestinationAddress(destName, false);
            //	create a dest

            addComment("JsMedMediationSession: JsMedMediationSession001 - Actual session.getdestinationName : " + msgSession.getDestinationName());

            addRealEntry("JsMedMediationSession: JsMedMediationSession001 - Expected session.getdestinationName");

            // Each getter runs while the comment string is being built, so if it throws, neither
            // this comment nor the expected entry after it is written.
            addComment("JsMedMediationSession: JsMedMediationSession001 - Actual session.getBusName : " + msgSession.getBusName());
            addRealEntry("JsMedMediationSession: JsMedMediationSession001 - Expected session.getBusName");

            addComment("JsMedMediationSession: JsMedMediationSession001 - Actual session.getDiscriminator : " + msgSession.getDiscriminator());
            addRealEntry("JsMedMediationSession: JsMedMediationSession001 - Expected session.getDiscriminator");

            addComment("JsMedMediationSession: JsMedMediationSession001 - Actual session.getMediationName : " + msgSession.getMediationName());
            addRealEntry("JsMedMediationSession: JsMedMediationSession001 - Expected session.getMediationName ");

            addComment("JsMedMediationSession: JsMedMediationSession001 - Actual session.getMessageSelector : " + msgSession.getMessageSelector());
            addRealEntry("JsMedMediationSession: JsMedMediationSession001 - Expected session.getMessageSelector");

            addComment("JsMedMediationSession: JsMedMediationSession001 - Actual session.getMessagingEngineName : " + msgSession.getMessagingEngineName());
            addRealEntry("JsMedMediationSession: JsMedMediationSession001 - Expected session.getMessagingEngineName");

            // The logged value is the destination configuration looked up for the session's own
            // destination, turned into text by string concatenation.
            addComment("JsMedMediationSession: JsMedMediationSession001 - Actual session.getMessagingEngineName : " + msgSession.getSIDestinationConfiguration(dest));
            addRealEntry("JsMedMediationSession: JsMedMediationSession001 - Expected session.getSIDestinationConfiguration(dest)");

        } catch (SIDestinationNotFoundException e1) {
            e1.printStackTrace();
        } catch (SINotAuthorizedException e2) {
            e2.printStackTrace();
        } catch (SIMediationSessionException sme) {
            sme.printStackTrace();
        } catch (NullPointerException npe) {
            // Only the generic Exception branch adds a comment. The specific branches, this one
            // included, leave the recorded entries as they stood when the failure happened.
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession001 - Caught Exception : " + e.getMessage());
        }
        // True is returned whether or not any step failed.
        return true;
    }

    // TOPIC1 SPACE
    public boolean test002(MessageContext msgContext) throws MessageContextException {
        // TOPIC1 - SPACE
        addRealEntry("JSMedMSRunner: JSMedMediationSession002 Invoked");

        // Same flow as the first test, but limited to the discriminator and the destination
        // configuration, with TOPIC1 in the recorded text.
        SIMessageContext mc = (SIMessageContext) msgContext;
        SIMediationSession msgSession = mc.getSession();

        if (null != msgSession)
        {
            addRealEntry("JSMedMediationRunner: JSMedMediationSession002 Session Retrieved");
        }

        try {
            String destName = msgSession.getDestinationName();
            // The address comes from the session's own destination name, so the configuration
            // logged below is for whichever destination the session reports.
            SIDestinationAddress dest = SIDestinationAddressFactory.getInstance().createSIDestinationAddress(destName, false);

            addComment("JsMedMediationSession: JsMedMediationSession002 TOPIC1 - Actual getDiscriminator : " + msgSession.getDiscriminator());

            addRealEntry("JsMedMediationSession: JsMedMediationSession002 TOPIC1 - Expected session.getDiscriminator()");

            // If the lookup throws, the expected entry below is skipped, while the discriminator
            // pair above has already been recorded.
            addComment("JsMedMediationSession: JsMedMediationSession002 TOPIC1 - Actual getMessagingEngineName : " + msgSession.getSIDestinationConfiguration(dest));

            addRealEntry("JsMedMediationSession: JsMedMediationSession002 TOPIC1 - Expected session.getSIDestinationConfiguration(dest)");
        } catch (SIDestinationNotFoundException e1) {
            e1.printStackTrace();
        } catch (SINotAuthorizedException e2) {
            e2.printStackTrace();
        } catch (SIMediationSessionException sme) {
            sme.printStackTrace();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession002 - Caught Exception : " + e.getMessage());
        }
        // Reached after any outcome of the try, so the return value carries no pass or fail
        // information.
        return true;
    }

    // QUEUE1 SPACE
    public boolean test003(MessageContext msgContext) throws MessageContextException {
        // QUEUE1 - SPACE
        addRealEntry("JSMedMSRunner: JSMedMediationSession003 Invoked");

        // Identical in flow to the TOPIC1 test; only the QUEUE1 label in the recorded text
        // differs.
        SIMessageContext mc = (SIMessageContext) msgContext;
        SIMediationSession msgSession = mc.getSession();

        if (null != msgSession)
        {
            addRealEntry("JSMedMediationRunner: JSMedMediationSession003 Session Retrieved");
        }

        try {
            String destName = msgSession.getDestinationName();
            SIDestinationAddress dest = SIDestinationAddressFactory.getInstance().createSIDestinationAddress(destName, false);

            addComment("JsMedMediationSession: JsMedMediationSession003 QUEUE1 - Actual getDiscriminator : " + msgSession.getDiscriminator());

            addRealEntry("JsMedMediationSession: JsMedMediationSession003 QUEUE1 - Expected session.getDiscriminator()");

            // As in the TOPIC1 test, a failing lookup here leaves the discriminator pair recorded
            // and drops the expected configuration entry.
            addComment("JsMedMediationSession: JsMedMediationSession003 QUEUE1 - Actual getMessagingEngineName : " + msgSession.getSIDestinationConfiguration(dest));

            addRealEntry("JsMedMediationSession: JsMedMediationSession003 QUEUE1 - Expected session.getSIDestinationConfiguration(dest)");

        } catch (SIDestinationNotFoundException e1) {
            e1.printStackTrace();

        } catch (SINotAuthorizedException e2) {
            e2.printStackTrace();

        } catch (SIMediationSessionException sme) {
            sme.printStackTrace();

        } catch (NullPointerException npe) {
            npe.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
            // Only exceptions outside the four named types reach this branch and leave a comment.
            addComment("JsMedMediationSession: JsMedMediationSession003 - Caught Exception : " + e.getMessage());
        }
        return true;
    }

    /**
     * <li>Check for Valid destination</li>
     * <li>Check for Invalid destination<li>
     */

    public boolean test004(MessageContext msgContext) throws MessageContextException {
        // Two independent try blocks follow. The first looks up configuration for the session's
        // own destination and the second for the fixed name TEST2. A failure in the first does not
        // stop the second from running.
        addRealEntry("JSMedMSRunner: JSMedMediationSession004 Invoked");
        SIMessageContext mc = (SIMessageContext) msgContext;
        SIMediationSession msgSession = mc.getSession();

        if (null != msgSession)
        {
            addRealEntry("JSMedMediationRunner: JSMedMediationSession004 - Expected Session Retrieved");
        }

        try {
            String destName = msgSession.getDestinationName();
            SIDestinationAddress dest = SIDestinationAddressFactory.getInstance().createSIDestinationAddress(destName, false);
            addComment("JsMedMediationSession: JsMedMediationSession004 - Actual - Valid Destination - session.getSIDestinationConfiguration : " + msgSession.getSIDestinationConfiguration(dest));

            addRealEntry("JsMedMediationSession: JsMedMediationSession004 -  Expected - Valid Destination - getSIDestinationName");

        } catch (SIDestinationNotFoundException e1) {
            e1.printStackTrace();
            // Unlike the earlier tests, every catch here also records a comment. A failed lookup
            // of the session's destination therefore leaves a trace but no expected entry.
            addComment("JsMedMediationSession: JsMedMediationSession004 - Caught SIDestinationNotFoundException : " + e1.getMessage());

        } catch (SINotAuthorizedException e2) {
            e2.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession004 - Caught SINotAuthorizedException : " + e2.getMessage());

        } catch (SIMediationSessionException sme) {
            sme.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession004 - Caught SIMediationSessionException : " + sme.getMessage());

        } catch (NullPointerException npe) {
            npe.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession004 - Caught NullPointerException : " + npe.getMessage());

        } catch (Exception e) {
            e.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession004 - Caught Exception : " + e.getMessage());
        }

        try {
            // TEST2 is treated as a destination that does not exist. A lookup that does not throw
            // records the invalid-destination expected entry instead of the not-found one, so the
            // two outcomes leave different text.
            SIDestinationAddress dest2 = SIDestinationAddressFactory.getInstance().createSIDestinationAddress("TEST2", false);
            addComment("JsMedMediationSession: JsMedMediationSession004 - Actual - Invalid Destination - session.getSIDestinationConfiguration : " + msgSession.getSIDestinationConfiguration(dest2));

            addRealEntry("JsMedMediationSession: JsMedMediationSession004 - Expected - Invalid Destination - getSIDestinationName");

        } catch (SIDestinationNotFoundException e1) {
            // This is the passing path. The exception is logged as a comment in its toString form
            // and the expected not-found entry follows, with no stack trace printed.
            addComment("JsMedMediationSession: JsMedMediationSession004 - Actual - SIDestinationNotFoundException :" + e1);

            addRealEntry("JsMedMediationSession: JsMedMediationSession004 - Expected - SIDestinationNotFoundException - getSIDestinationName");

        } catch (SINotAuthorizedException e2) {
            e2.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession004 - Caught SINotAuthorizedException : " + e2.getMessage());

        } catch (SIMediationSessionException sme) {
            sme.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession004 - Caught SIMediationSessionException : " + sme.getMessage());

        } catch (NullPointerException npe) {
            // With a null session this second block also ends here, because the earlier catch did
            // not return from the method.
            npe.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession004 - Caught NullPointerException : " + npe.getMessage());

        } catch (Exception e) {
            e.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession004 - Caught Exception : " + e.getMessage());
        }
        return true;
    }

    /**
     * Fetches the configuration of the session's own destination in one expression and reads three
     * values from it.
     */
    public boolean test005(MessageContext msgContext) throws MessageContextException {
        addRealEntry("JsMedMediationSession: JsMedMediationSession005 Invoked");
        SIMessageContext mc = (SIMessageContext) msgContext;
        SIMediationSession msgSession = mc.getSession();

        if (null != msgSession)
        {
            addRealEntry("JSMedMediationRunner: JSMedMediationSession005 - Expected Session Retrieved");
        }
        try {
            String destName = msgSession.getDestinationName();
            SIDestinationConfiguration destConfig = msgSession.getSIDestinationConfiguration(SIDestinationAddressFactory.getInstance().createSIDestinationAddress(destName, false));
            // A null configuration would throw here. That NullPointerException is caught below and
            // only printed, so none of the three pairs would be recorded.
            addComment("JsMedMediationSession: JsMedMediationSession005 - Actual destConfig.getDefaultPriority : " + destConfig.getDefaultPriority());
            addRealEntry("JsMedMediationSession: JsMedMediationSession005 - Expected destConfig.getDefaultPriority");

            addComment("JsMedMediationSession: JsMedMediationSession005 - Actual destConfig.getRetryCount : " + destConfig.getMaxFailedDeliveries());
            addRealEntry("JsMedMediationSession: JsMedMediationSession005 - Expected destConfig.getRetryCount");

            // Each value is recorded as its own comment and expected pair, so a throw partway
            // through keeps only the pairs before it.
            addComment("JsMedMediationSession: JsMedMediationSession005 - Actual destConfig.getReliability : " + destConfig.getMaxReliability());
            addRealEntry("JsMedMediationSession: JsMedMediationSession005 - Expected destConfig.getReliability");

        } catch (SIDestinationNotFoundException e1) {
            e1.printStackTrace();
        } catch (SINotAuthorizedException e2) {
            e2.printStackTrace();
        } catch (SIMediationSessionException sme) {
            sme.printStackTrace();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession005 - Caught Exception : " + e.getMessage());
        }
        return true;
    }

    /**
     * Receives twice from the fixed destination QUEUE2 and logs both results. The expected entry
     * is written only if both calls return without throwing.
     */
    public boolean test007(MessageContext msgContext) throws MessageContextException {
        addRealEntry("JsMedMediationSession: JsMedMediationSession007 Invoked");
        SIMessageContext mc = (SIMessageContext) msgContext;
        SIMediationSession msgSession = mc.getSession();
        SIMessage newSIMessage;
        if (null != msgSession)
        {
            addRealEntry("JSMedMediationRunner: JSMedMediationSession007 - Expected Session Retrieved");
        }
        try {
            // The returned name is discarded, but the call still dereferences the session. A null
            // session fails here and, since this method has no NullPointerException branch, lands
            // in the generic catch, which adds a comment.
            msgSession.getDestinationName();
            String destName2 = "QUEUE2";
            newSIMessage = msgSession.receive(destName2);
            addComment("JsMedMediationSession: JsMedMediationSession007 - Actual session.receive(destName2): " + newSIMessage);
            // This is a second, separate receive call rather than the value stored above, so the
            // two comments can show different results.
            addComment("JsMedMediationSession: JsMedMediationSession007 - Actual session.receive(destName2): " + msgSession.receive(destName2));

            addRealEntry("JsMedMediationSession: JsMedMediationSession007 - Expected session.receive(destName2)");
        } catch (SIMediationRoutingException sre) {
            sre.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession007 - Caught SIMediationRoutingException : " + sre.getMessage());

        } catch (SIDestinationNotFoundException e1) {
            e1.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession007 - Caught SIDestinationNotFoundException : " + e1.getMessage());
        } catch (SINotAuthorizedException e2) {
            e2.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession007 - Caught SINotAuthorizedException : " + e2.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession007 - Caught Exception : " + e.getMessage());
        }
        return true;
    }

    /**
     * Expects receive on QUEUE2 to return null, and records an OK or ERROR entry through
     * addRealEntry depending on that result.
     */
    public boolean test008(MessageContext msgContext) throws MessageContextException {
        addRealEntry("JsMedMediationSession: JsMedMediationSession008 Invoked");
        SIMessageContext mc = (SIMessageContext) msgContext;
        SIMediationSession msgSession = mc.getSession();
        if (null != msgSession)
        {
            addRealEntry("JSMedMediationRunner: JSMedMediationSession008 - Expected Session Retrieved");
        }
        try {
            // The receive call below uses this fixed name, not the session's destination.
            String destName2 = "QUEUE2";
            // The value logged here is the one the null test below looks at.
            SIMessage newSIMessage = msgSession.receive(destName2);
            addComment("JsMedMediationSession: JsMedMediationSession008 - Actual session.receive(destName2): " + newSIMessage);

            if (newSIMessage != null) {
                // The error text also goes through addRealEntry, so it appears among the fixed
                // entries rather than only as a comment.
                addRealEntry("JsMedMediationSession: JsMedMediationSession008 - Actual session.receive(destName2) ERROR : not null");
            } else {
                // A null from the receive is the passing case; anything else is recorded as
                // an error entry.
                addRealEntry("JsMedMediationSession: JsMedMediationSession008 - Expected session.receive(destName2) OK : was null");
            }
        } catch (SIMediationRoutingException sre) {
            sre.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession008 - Caught SIMediationRoutingException : " + sre.getMessage());
        } catch (SIDestinationNotFoundException e1) {
            e1.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession008 - Caught SIDestinationNotFoundException : " + e1.getMessage());
        } catch (SINotAuthorizedException e2) {
            e2.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession008 - Caught SINotAuthorizedException : " + e2.getMessage());
        } catch (NullPointerException npe) {
            // Here a null session is reported as a comment, unlike the first tests where this
            // branch only prints.
            npe.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession008 - Caught NullPointerException : " + npe.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession008 - Caught Exception : " + e.getMessage());
        }
        return true;
    }

    /**
     * Calls the five-argument receive with an empty destination name and 500 as the second
     * argument, and treats SIDestinationNotFoundException as the passing result.
     */
    public boolean test009(MessageContext msgContext) throws MessageContextException {
        addRealEntry("JsMedMediationSession: JsMedMediationSession009 Invoked");
        SIMessageContext mc = (SIMessageContext) msgContext;
        SIMediationSession msgSession = mc.getSession();

        if (null != msgSession)
        {
            addRealEntry("JSMedMediationRunner: JSMedMediationSession009 - Expected Session Retrieved");
        }
        try {
            // an empty destination name is expected to be rejected
            msgSession.receive("", 500, "", "", false);
        } catch (SIMediationRoutingException sre) {
            // A routing failure is logged as a comment but does not produce the expected entry.
            sre.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession009 - Caught SIMediationRoutingException : " + sre.getMessage());
        } catch (SIDestinationNotFoundException e1) {
            // The expected entry exists only in this branch. Every other outcome leaves it out,
            // including a normal return from receive, which records nothing at all.
            addRealEntry("JsMedMediationSession: JsMedMediationSession009 - Expected session.receive(NoDestName) OK : SIDestinationNotFoundException");
            e1.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession009 - Caught SIDestinationNotFoundException : " + e1.getMessage());
        } catch (SINotAuthorizedException e2) {
            e2.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession009 - Caught SINotAuthorizedException : " + e2.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession009 - Caught Exception : " + e.getMessage());
        }
        return true;
    }

    /**
     * Calls the five-argument receive on TOPIC_SPACE_ABC with 0 and the string TOPICABC as the
     * next two arguments, then logs whatever comes back.
     */
    public boolean test010(MessageContext msgContext) throws MessageContextException {
        addRealEntry("JsMedMediationSession: JsMedMediationSession010 Invoked");
        SIMessageContext mc = (SIMessageContext) msgContext;
        SIMediationSession msgSession = mc.getSession();
        SIMessage newSIMessage;

        if (null != msgSession)
        {
            addRealEntry("JSMedMediationRunner: JSMedMediationSession010 - Expected Session Retrieved");
        }
        try {
            // Its result is not kept.
            msgSession.getDestinationName();
            String destName2 = "TOPIC_SPACE_ABC";
            newSIMessage = msgSession.receive(destName2, 0, "TOPICABC", "", false);
            // String concatenation prints a null result as "null", so an empty receive still gets
            // a comment and the expected entry below.
            addComment("JsMedMediationSession: JsMedMediationSession010 - Actual session.receive(destName2): " + newSIMessage);

            // Written only after receive returns, whatever it returned; any exception skips it and
            // leaves just a comment.
            addRealEntry("JsMedMediationSession: JsMedMediationSession0010 - Expected session.receive(destName2,0,TOPIC_SPACE_ABC,,false)");
        } catch (SIMediationRoutingException sre) {
            sre.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession010 - Caught SIMediationRoutingException : " + sre.getMessage());
        } catch (SIDestinationNotFoundException e1) {
            e1.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession010 - Caught SIDestinationNotFoundException : " + e1.getMessage());
        } catch (SINotAuthorizedException e2) {
            e2.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession010 - Caught SINotAuthorizedException : " + e2.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            addComment("JsMedMediationSession: JsMedMediationSession010 - Caught Exception : " + e.getMessage());
        }
        // As in every test, true comes back once the try has finished, whatever was caught.
        return true;
    }
}
