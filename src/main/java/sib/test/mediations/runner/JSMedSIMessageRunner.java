package sib.test.mediations.runner;

import com.ibm.websphere.sib.Reliability;
import com.ibm.websphere.sib.SIMessage;
import com.ibm.websphere.sib.mediation.handler.MessageContextException;
import com.ibm.websphere.sib.mediation.messagecontext.SIMessageContext;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import javax.xml.rpc.handler.MessageContext;

/**
 * Tests SIMessage and its components.
 */
public class JSMedSIMessageRunner extends BaseRunner
{

    /**
     * Tests the fundamental gets and sets of the main SIMessage inputs
     *
     * @param msgContext
     * @return
     * @throws com.ibm.websphere.sib.mediation.handler.MessageContextException
     */
    public boolean test001(MessageContext msgContext) throws MessageContextException {
        // Stays true unless a call in the try throws. Values read back are logged but never
        // compared, so they cannot fail the test.
        boolean checkOk = true;

        addComment("JSMedSIMessageRunner: JSMedSIMessage001 Invoked");

        // The cast sits outside the try, so a context that is not an SIMessageContext throws
        // ClassCastException out of the method instead of returning false.
        SIMessage msg = ((SIMessageContext) msgContext).getSIMessage();

        try {
            // Each getter runs before its setter, so the logged values are the ones the message
            // arrived with, not the ones this method writes.
            Reliability reliability = msg.getReliability();
            addRealEntry("JSMedSIMessageRunner: JSMedSIMessage001 got reliability");
            addComment("JSMedSIMessageRunner: JSMedSIMessage001 reliability value was: " + reliability.toString());
            msg.setReliability(Reliability.ASSURED_PERSISTENT);

            int priority = msg.getPriority();
            addRealEntry("JSMedSIMessageRunner: JSMedSIMessage001 got Priority");
            addComment("JSMedSIMessageRunner: JSMedSIMessage001 Priority value was: " + priority );

            // 1 lies inside the 0 to 9 range that test011 probes, so this set is not expected to
            // throw.
            msg.setPriority(1);

            long timeToLive = msg.getTimeToLive();
            addRealEntry("JSMedSIMessageRunner: JSMedSIMessage001 got TimeToLive");
            addComment("JSMedSIMessageRunner: JSMedSIMessage001 TimeToLive value was: " + timeToLive );

            // A non-negative value. test012 expects only negative time to live values to be
            // rejected.
            msg.setTimeToLive(10000L);

            // The API message id, format and system message id are only read. Reliability,
            // priority, time to live, correlation id and user id are also written.
            String value = msg.getApiMessageId();
            addRealEntry("JSMedSIMessageRunner: JSMedSIMessage001 got ApiMessageId");
            addComment("JSMedSIMessageRunner: JSMedSIMessage001 ApiMessageId value was: " + value );
              
            value = msg.getCorrelationId();
            addRealEntry("JSMedSIMessageRunner: JSMedSIMessage001 got CorrelationId");
            addComment("JSMedSIMessageRunner: JSMedSIMessage001 CorrelationId value was: " + value );
            msg.setCorrelationId("JSMedSIMessage001CorrelationId");
              
            value = msg.getUserId();
            addRealEntry("JSMedSIMessageRunner: JSMedSIMessage001 got UserId");
            addComment("JSMedSIMessageRunner: JSMedSIMessage001 UserId value was: " + value );
            msg.setUserId("JSMedSIMessage001");
                        
            value = msg.getFormat();
            addRealEntry("JSMedSIMessageRunner: JSMedSIMessage001 got Format");
            addComment("JSMedSIMessageRunner: JSMedSIMessage001 Format value was: " + value );

            value = msg.getSystemMessageId();
            addRealEntry("JSMedSIMessageRunner: JSMedSIMessage001 got SystemMessageId");
            addComment("JSMedSIMessageRunner: JSMedSIMessage001 Format value was: " + value );
                        
        } 
        catch (Exception e) {
            addComment("JSMedSIMessageRunner: JSMedSIMessage001 caught exception " + e);
            checkOk = false;
        }

        return checkOk;

    }

    /**
     * Tests Get and Set methods for the SIMessage string destination
     *
     * @param msgContext
     * @return true or false, indicating passed or failed
     */
    public boolean test002(MessageContext msgContext) throws MessageContextException  {

        try {

            addComment("JSMedSIMessageRunner: JSMedSIMessage002 Invoked");

            SIMessage msg = ((SIMessageContext) msgContext).getSIMessage();

            if (msg.getDiscriminator() != null) {

                String destString = msg.getDiscriminator();
                // "TOPIC1" matches the value test003 writes. Any other non-null discriminator is
                // still replaced below, but without the success entry.
                if (destString.equals("TOPIC1"))   addRealEntry("JSMedSIMessageRunner: JSMedSIMessage002 TOPIC1 set correctly");

                //reset the destination to the output test topic TOPIC2
                msg.setDiscriminator("TOPIC2");
                addComment("JSMedSIMessageRunner: JSMedSIMessage002 destination changed to: " +   msg.getDiscriminator());
            } else addComment("JSMedSIMessageRunner: JSMedSIMessage002 getDiscriminator() incorrectly returned null");

            // Returns true on both branches, so only an exception thrown above makes this method
            // fail.
            return true;

        } 
        catch (Exception e) {
            addComment("JSMedSIMessageRunner: JSMedSIMessage002 Exception thrown: " + e);
            return false;
        }
    }


    /**
     * Tests Get and Set methods for the SIMessage String destination
     *
     * @param msgContext
     * @return true or false, indicating passed or failed
     */
    public boolean test003(MessageContext msgContext) throws MessageContextException  {

        try {
            addComment("JSMedSIMessageRunner: JSMedSIMessage003 Invoked");

            SIMessage msg = ((SIMessageContext) msgContext).getSIMessage();
            
            // the destination should always be null as an input.
            if (msg.getDiscriminator() == null) addRealEntry("JSMedSIMessageRunner: JSMedSIMessage003 original discriminator is null");
            
            //set the discriminator for input to the other topic
            msg.setDiscriminator("TOPIC1");
            // Reads the discriminator back rather than logging the literal, so the entry shows
            // what the message holds after the set.
            addRealEntry("JSMedSIMessageRunner: JSMedSIMessage003 descriminator set to: " + msg.getDiscriminator());

            return true;

        } 
        catch (Exception e) {
            addComment("JSMedSIMessageRunner: JSMedSIMessage003 Exception thrown: " + e);
            return false;
        }
    }

    /**
     * Tests set of null reliability
     *
     * @param msgContext
     * @return
     */
    public boolean test007(MessageContext msgContext) throws MessageContextException {
        boolean checkOk = true;

        addComment("JSMedSIMessageRunner: JSMedSIMessage007 Invoked");

        SIMessage msg = ((SIMessageContext) msgContext).getSIMessage();

        try {
            // Only NullPointerException counts as a pass. Any other runtime exception is not
            // caught here and leaves the method.
            msg.setReliability(null);
            addComment("JSMedSIMessageRunner: JSMedSIMessage007 set SIMessage.Reliability to null");
            // Reaching this line means the null reliability was accepted, which counts as a
            // failure.
            checkOk = false;
            addComment("JSMedSIMessageRunner: JSMedSIMessage007 FAILED");
        } catch (NullPointerException e) {
            addRealEntry("JSMedSIMessageRunner: JSMedSIMessage007 Caught NullPointerException");
            addComment("JSMedSIMessageRunner: JSMedSIMessage007 exception is : " + e);

        }

        return checkOk;

    }

    /**
     * Tests get of an invalid reliability name
     *
     * @param msgContext
     * @return
     */
    public boolean test010(MessageContext msgContext) throws MessageContextException {
            boolean checkOk = true;

            addComment("JSMedSIMessageRunner: JSMedSIMessage010 Invoked");
            try {
                    // The name is not one of the Reliability names. Only IllegalArgumentException
                    // counts as a pass; any other exception propagates out of the method.
                    Reliability.getReliabilityByName("PERSISTENT_SOMETIMESOON");
                    checkOk = false;
                    addComment("JSMedSIMessageRunner: JSMedSIMessage010 get of invalid reliability value OK");
                    addComment("JSMedSIMessageRunner: JSMedSIMessage010 FAILED");

            } catch (IllegalArgumentException e) {
                    addRealEntry("JSMedSIMessageRunner: JSMedSIMessage010 Caught IllegalArgumentException");
                    addComment("JSMedSIMessageRunner: JSMedSIMessage010 exception is : " + e);
            }

            return checkOk;

    }

    /**
     * Tests to see if we can get and set to valid and invalid values of priority.
     * These should fail if they are outside the legal bounds of 0-9.
     *
     * @param msgContext
     * @return true or false, indicating passed or failed
     */
    public boolean test011(MessageContext msgContext) throws MessageContextException {

        addComment("JSMedSIMessageRunner: JSMedSIMessage011 Invoked");
 
        try {

            SIMessage msg = ((SIMessageContext) msgContext).getSIMessage();

            addComment("JSMedSIMessageRunner: JSMedSIMessage011 attempting to set priority 0");
            // 0 and 9 are the inclusive ends of the legal range. If either set throws, the outer
            // catch returns false.
            msg.setPriority(0);
            addRealEntry("JSMedSIMessageRunner: JSMedSIMessage011 priority 0 set successfully");

            addComment("JSMedSIMessageRunner: JSMedSIMessage011 attempting to set priority 9");
            msg.setPriority(9);
            addRealEntry("JSMedSIMessageRunner: JSMedSIMessage011 priority 9 set successfully");

            try  {
            	 addComment("JSMedSIMessageRunner: JSMedSIMessage011 attempting to set priority -1");
                 // One below the range. Accepting it fails the test at once.
                 msg.setPriority(-1);
                 addComment("JSMedSIMessageRunner: JSMedSIMessage011 error; allowed set of invalid priority -1");
                 return false;
            } catch (IllegalArgumentException e) {
            	addRealEntry("JSMedSIMessageRunner: JSMedSIMessage011 priority -1 IllegalArgumentException thrown");
            	addComment("JSMedSIMessageRunner: JSMedSIMessage011 exception: " + e);
            }
            
            try  {
            	 addComment("JSMedSIMessageRunner: JSMedSIMessage011 attempting to set priority 10");
                 // One above the legal range. Unlike the -1 case, the passing return sits inside
                 // the catch, so a call that does not throw falls through to the return false
                 // below.
                 msg.setPriority(10);
                 addComment("JSMedSIMessageRunner: JSMedSIMessage011 error; allowed set of invalid priority 10");
            } catch (IllegalArgumentException e) {
            	addRealEntry("JSMedSIMessageRunner: JSMedSIMessage011 priority 10 IllegalArgumentException thrown");
            	addComment("JSMedSIMessageRunner: JSMedSIMessage011 exception: " + e);
            	return true;
            }
            
            // Reached only when priority 10 was accepted without an exception.
            return false;

        } catch (Exception e) {
            addComment("JSMedSIMessageRunner: JSMedSIMessage011 unexpected exception thrown: " + e);
            return false;
        }
    }


    /**
     * Tests the get and set of the SIMessage 'TimeToLive' parameter.
     * Any value's which are less then zero cause a IllegalArgumentException to be thrown.
     *
     * @param msgContext the message context
     * @return true or false, indicating passed or failed
     */
    public boolean test012(MessageContext msgContext) {

        addComment("JSMedSIMessageRunner: JSMedSIMessage012 Invoked");
 
        try {

            SIMessage msg = ((SIMessageContext) msgContext).getSIMessage();

            addComment("JSMedSIMessageRunner: JSMedSIMessage012 attempting to set 'TimeToLive' 1");
            // 1 and 0 must both be accepted. Zero is the lowest legal value and -1 the first one
            // expected to be rejected.
            msg.setTimeToLive(1L);
            addRealEntry("JSMedSIMessageRunner: JSMedSIMessage012 set 'TimeToLive' 1");

            addComment("JSMedSIMessageRunner: JSMedSIMessage012 attempting to set 'TimeToLive' 0");
            msg.setTimeToLive(0L);
            addRealEntry("JSMedSIMessageRunner: JSMedSIMessage012 set 'TimeToLive' 0");

            try  {
            	 addComment("JSMedSIMessageRunner: JSMedSIMessage012 attempting to set 'TimeToLive' -1");
                 // Accepting -1 fails the test immediately. Only IllegalArgumentException is
                 // treated as the expected rejection; any other exception reaches the outer catch
                 // and returns false.
                 msg.setTimeToLive(-1L);
                 addComment("JSMedSIMessageRunner: JSMedSIMessage012 error when setting 'TimeToLive' -1");
                 return false;
            } catch (IllegalArgumentException e) {
            	addRealEntry("JSMedSIMessageRunner: JSMedSIMessage012 exception thrown when setting 'TimeToLive' -1");
            	addComment("JSMedSIMessageRunner: JSMedSIMessage012 exception: " + e);
            }

            // Reached only after -1 was rejected with IllegalArgumentException.
            return true;

        } catch (Exception e) {
            addComment("JSMedSIMessageRunner: JSMedSIMessage012 unexpected exception: " + e);
            return false;
        }
    }


    /**
     * Tests the set of the SIMessage properties: String, Boolean, Integer and Serializable
     *
     * @param msgContext the message context
     * @return true or false, indicating passed or failed
     */
    public boolean test013(MessageContext msgContext)
    {
    	try {

    		// The four keys and value types match those used by test014, test015 and test016. This
    		// method passes as long as no set throws, and nothing is read back here.
    		SIMessage msg = ((SIMessageContext) msgContext).getSIMessage();

    		//Set primitive 'property' with String value
    		msg.setMessageProperty("user.StringTest", new String("This property is a string"));

    		//Set primitive 'property' with Boolean value
    		msg.setMessageProperty("user.BooleanTest", new Boolean(true));

    		//Set primitive 'property' with Integer value
    		msg.setMessageProperty("user.IntegerTest", new Integer(10));

    		//Set non-primitive (Serializable object) 'property'
    		msg.setMessageProperty("user.SerializableObjectTest", new Customer("Customer Name"));
    		
    		//all successful
    		addRealEntry("JSMedSIMessageRunner: JSMedSIMessage013 SIMessage properties set");
    		return true;
    	} 
    	catch (Exception e) {
    		addComment("JSMedSIMessageRunner: JSMedSIMessage013 Exception thrown when setting SIMessage properties: " + e);
    		return false;
    	}
    }


    /**
     * Tests the get of the SIMessage properties: String, Boolean, Integer and Serializable
     *
     * @param msgContext the message context
     * @return true or false, indicating passed or failed
     */
    public boolean test014(MessageContext msgContext)
    {
    	String check = null;
    	try {
    		
    		SIMessage msg = ((SIMessageContext) msgContext).getSIMessage();

    		//Set primitive 'property' with value
    		msg.setMessageProperty("user.StringTest", new String("This property is a string"));

    		// The cast and equals run on whatever the getter returns. A missing property comes
    		// back as null, and the resulting NullPointerException goes to the catch below, so it
    		// also counts as a failure.
    		check = (String)(msg.getMessageProperty("user.StringTest"));
    		if (!check.equals("This property is a string")) {
    			addComment("JSMedSIMessageRunner: JSMedSIMessage014 SIMessage string property not retrieved");
    			return false;
    		}
    		addRealEntry("JSMedSIMessageRunner: JSMedSIMessage014 SIMessage string property retrieved");

    		//Set primitive 'property' with value
    		msg.setMessageProperty("user.BooleanTest", new Boolean(true));

    		//Get primitive 'property' with Boolean value
    		Boolean check2 = (Boolean)(msg.getMessageProperty("user.BooleanTest"));
    		// Unboxing a null Boolean throws NullPointerException, which the outer catch turns
    		// into a false result.
    		if (!check2)  {
    			addComment("JSMedSIMessageRunner: JSMedSIMessage014 SIMessage boolean property not retrieved");
    			return false;
    		}
    		addRealEntry("JSMedSIMessageRunner: JSMedSIMessage014 SIMessage boolean property retrieved");

    		//Set primitive 'property' with Integer value
    		msg.setMessageProperty("user.IntegerTest", new Integer(10));

    		//Get primitive 'property' with Integer value
    		Integer check3 = (Integer)(msg.getMessageProperty("user.IntegerTest"));
    		if (check3.intValue() != 10)  {
    			addComment("JSMedSIMessageRunner: JSMedSIMessage014 SIMessage integer property not retrieved");
    			return false;
    		}
    		addRealEntry("JSMedSIMessageRunner: JSMedSIMessage014 SIMessage integer property retrieved");

    		//Set non-primitive (Serializable object) 'property'
    		msg.setMessageProperty("user.SerializableObjectTest", new Customer("Customer Name"));

    		//Get non-primitive (Serializable object) 'property'
    		Customer check4 = (Customer)(msg.getMessageProperty("user.SerializableObjectTest"));
    		// Relies on Customer.getName returning the name given to its constructor. A null
    		// property fails through the NullPointerException caught below.
    		if (!check4.getName().equals("Customer Name"))  {
    			addComment("JSMedSIMessageRunner: JSMedSIMessage014 SIMessage Serializable property not retrieved");
    			return false;
    		}
    		addRealEntry("JSMedSIMessageRunner: JSMedSIMessage014 SIMessage Serializable property retrieved");
    		return true;
    	} 
    	catch (Exception e) {
    		addComment("JSMedSIMessageRunner: JSMedSIMessage014 unexpected exception thrown: " + e);
    		return false;
    	}
    }


    /**
     * Tests the clearing of the SIMessage: String, Boolean, Integer and Serializable properties.
     *
     * @param msgContext the message context
     * @return true or false, indicating passed or failed
     */
    public boolean test016(MessageContext msgContext)
    {
    	try {

    		SIMessage msg = ((SIMessageContext) msgContext).getSIMessage();

    		//Set primitive 'property' with value
    		msg.setMessageProperty("user.StringTest", new String("This property is a string"));

    		//Set primitive 'property' with value
    		msg.setMessageProperty("user.BooleanTest", new Boolean(true));

    		//Set primitive 'property' with Integer value
    		msg.setMessageProperty("user.IntegerTest", new Integer(10));
    		
    		//Set non-primitive (Serializable object) 'property'
    		msg.setMessageProperty("user.SerializableObjectTest", new Customer("Customer Name"));
    		
    		//Clear all properties
    		msg.clearMessageProperties();
    				
    		// After clearMessageProperties, every user property set above must read back as null.
    		// The first one still present ends the test with false.
    		if (null != msg.getMessageProperty("user.StringTest")) {
    			addComment("JSMedSIMessageRunner: JSMedSIMessage016 SIMessage property 'String test' did not return null");
    			return false;
    		}
    		addRealEntry("JSMedSIMessageRunner: JSMedSIMessage016 SIMessage property 'String test' returned null");
    		
    		if (null != msg.getMessageProperty("user.BooleanTest"))  {
    			addComment("JSMedSIMessageRunner: JSMedSIMessage016 SIMessage property 'Boolean test' did not return null");
    			return false;
    		}
    		addRealEntry("JSMedSIMessageRunner: JSMedSIMessage016 SIMessage property 'Boolean test' returned null");
    		
    		if (null != msg.getMessageProperty("user.IntegerTest"))  {
    			addComment("JSMedSIMessageRunner: JSMedSIMessage016 SIMessage property 'Integer test' did not return null");
    			return false;
    		}
    		addRealEntry("JSMedSIMessageRunner: JSMedSIMessage016 SIMessage property 'Integer test' returned null");
    		
    		//non-primitive (Serializable object) 'property'
    		if ( null == msg.getMessageProperty("user.SerializableObjectTest")) {
    			addRealEntry("JSMedSIMessageRunner: JSMedSIMessage016 SIMessage property 'Serializable object test' returned null");
    			// The Serializable property is checked last, so the successful return sits inside
    			// this branch.
    			return true;
    		}
    		addComment("JSMedSIMessageRunner: JSMedSIMessage016 SIMessage property 'Serializable object test' did not return null");
    		return false;
    	} 
    	catch (Exception e) {
    		addComment("JSMedSIMessageRunner: JSMedSIMessage016 unexpected exception thrown: " + e);
    		return false;
    	}
    }
    
    /**
     * Tests the delete of the SIMessage: String, Boolean, Integer and Serializable properties.
     *
     * @param msgContext the message context
     * @return true or false, indicating passed or failed
     */
    public boolean test015(MessageContext msgContext)
    {
    	try {

    		SIMessage msg = ((SIMessageContext) msgContext).getSIMessage();

    		//Set primitive 'property' with value
    		msg.setMessageProperty("user.StringTest", new String("This property is a string"));

    		//Set primitive 'property' with value
    		msg.setMessageProperty("user.BooleanTest", new Boolean(true));

    		//Set primitive 'property' with Integer value
    		msg.setMessageProperty("user.IntegerTest", new Integer(10));
    		
    		//Set non-primitive (Serializable object) 'property'
    		msg.setMessageProperty("user.SerializableObjectTest", new Customer("Customer Name"));
    		
    		//delete all properties
    		msg.deleteMessageProperty("user.StringTest");
    		// Each key is deleted on its own, in contrast with test016 which uses
    		// clearMessageProperties. A key that remains makes the matching check below fail.
    		msg.deleteMessageProperty("user.BooleanTest");
    		msg.deleteMessageProperty("user.IntegerTest");
    		msg.deleteMessageProperty("user.SerializableObjectTest");
    		
    		addComment("All set properties removed");
    				
    		// The checks run in the same order as the deletes, and the first non-null value ends
    		// the test with false.
    		if (null != msg.getMessageProperty("user.StringTest")) {
    			addComment("JSMedSIMessageRunner: JSMedSIMessage015 SIMessage property 'String test' did not return null");
    			return false;
    		}
    		addRealEntry("JSMedSIMessageRunner: JSMedSIMessage015 SIMessage property 'String test' returned null");
    		
    		if (null != msg.getMessageProperty("user.BooleanTest"))  {
    			addComment("JSMedSIMessageRunner: JSMedSIMessage015 SIMessage property 'Boolean test' did not return null");
    			return false;
    		}
    		addRealEntry("JSMedSIMessageRunner: JSMedSIMessage015 SIMessage property 'Boolean test' returned null");
    		
    		if (null != msg.getMessageProperty("user.IntegerTest"))  {
    			addComment("JSMedSIMessageRunner: JSMedSIMessage015 SIMessage property 'Integer test' did not return null");
    			return false;
    		}
    		addRealEntry("JSMedSIMessageRunner: JSMedSIMessage015 SIMessage property 'Integer test' returned null");
    		
    		//non-primitive (Serializable object) 'property'
    		if ( null == msg.getMessageProperty("user.SerializableObjectTest")) {
    			addRealEntry("JSMedSIMessageRunner: JSMedSIMessage015 SIMessage property 'Serializable object test' returned null");
    			return true;
    		}
    		addComment("JSMedSIMessageRunner: JSMedSIMessage015 SIMessage property 'Serializable object test' did not return null");
    		return false;
    	} 
    	catch (Exception e) {
    		addComment("JSMedSIMessageRunner: JSMedSIMessage015 unexpected exception thrown: " + e);
    		return false;
    	}
    }

    /**
     * Tests the clone of the SIMessage
     *
     * @param msgContext the message context
     * @return true or false, indicating passed or failed
     */

    public boolean test017(MessageContext msgContext) throws MessageContextException {
      addComment("JSMedSIMessageRunner: JSMedSIMessage017 Invoked");

      SIMessage msg = ((SIMessageContext) msgContext).getSIMessage();
      try
      {
        // clone a copy of the SIMessage
        SIMessage newMsg=(SIMessage)msg.clone();

        // check to make sure the clone is not the same as the original
        if (msg.toString().equals(newMsg.toString()) )
        {
          // A clone whose toString matches the original is only logged here. The method still goes
          // on to return true.
          addRealEntry("JSMedSIMessageRunner: JSMedSIMessage017 ERROR Clone is not unique");
        }

        addComment("JSMedSIMessageRunner: JSMedSIMessage017 Original SIMessage ID is : "+msg.toString());
        addComment("JSMedSIMessageRunner: JSMedSIMessage017 Cloned SIMessage ID is : "+newMsg.toString());

        addRealEntry("JSMedSIMessageRunner: JSMedSIMessage017 Clone OK");
        return true;
      }
      catch (Exception e)
      {
        // Logs only the exception message, so an exception without a message shows as null.
        addComment("JSMedSIMessageRunner: JSMedSIMessage017 Cloned SIMessage failed : "+e.getMessage());
        return false;
      }

    }

    /**
     * Tests that changing the original SIMessage payload leaves the clone unchanged
     *
     * @param msgContext the message context
     * @return true or false, indicating passed or failed
     */

    public boolean test018(MessageContext msgContext) throws MessageContextException {
      addComment("JSMedSIMessageRunner: JSMedSIMessage018 Invoked");

      SIMessage msg = ((SIMessageContext) msgContext).getSIMessage();
      // Any failed comparison or exception sets it to false.
      boolean pass=true;

    // clone a copy of the SIMessage
      try
      {
        // The clone is taken before the original is changed, so both payloads are expected to
        // start out equal.
        SIMessage newMsg=(SIMessage)msg.clone();
        addComment("JSMedSIMessageRunner: JSMedSIMessage018 Created clone");

        // Get the root object
        DataGraph dg = msg.getDataGraph();
        addComment("JSMedSIMessageRunner: JSMedSIMessage018 got Original DataGraph");
        DataObject node = dg.getRootObject();
        addComment("JSMedSIMessageRunner: JSMedSIMessage018 got Original RootObject");

        // Get the payload
        String oldstr=node.getString("data/value");
        addComment("JSMedSIMessageRunner: JSMedSIMessage018 got Original payload");
        addComment("JSMedSIMessageRunner: JSMedSIMessage018 Original text message was : "+oldstr);

        // Get the root object
        dg = newMsg.getDataGraph();
        addComment("JSMedSIMessageRunner: JSMedSIMessage018 got Clone DataGraph");
        DataObject cloneNode = dg.getRootObject();
        addComment("JSMedSIMessageRunner: JSMedSIMessage018 got Clone RootObject");

        // Get the payload
        String str=cloneNode.getString("data/value");
        addComment("JSMedSIMessageRunner: JSMedSIMessage018 got Clone payload");
        addComment("JSMedSIMessageRunner: JSMedSIMessage018 Clone text message is : "+str);

        // Reads the "data/value" path from the root DataObject of each graph. A null payload in
        // the original throws NullPointerException here, and the method then fails through the
        // catch.
        if (node.getString("data/value").equals(cloneNode.getString("data/value")))
        {
          addRealEntry("JSMedSIMessageRunner: JSMedSIMessage018 OK Clone payload equal to original payload");
          pass=true;
        }
        else
        {
          pass=false;
          getM3Log().addComment("JSMedSIMessageRunner: JSMedSIMessage018 ERROR Clone payload is not equal after create clone");
        }

        // Now change the payload of the original

        String msgString = "New Msg set by JSMedSIMessage018";
        // Only the original root object is changed. The clone counts as independent when its value
        // now differs from the original's.
        node.setString("data/value", msgString);
        addComment("JSMedSIMessageRunner: JSMedSIMessage018 Set Original text message to : "+node.getString("data/value"));

        // A pass here keeps a failure of the first comparison.
        if (!node.getString("data/value").equals(cloneNode.getString("data/value")))
        {
          addRealEntry("JSMedSIMessageRunner: JSMedSIMessage018 OK Clone payload unchanged");
        }
        else
        {
          pass=false;
          addComment("JSMedSIMessageRunner: JSMedSIMessage018 ERROR Clone payload changed to : "+cloneNode.getString("data/value"));
        }
      }
      catch (Exception e)
      {
        pass=false;
        addComment("JSMedSIMessageRunner: JSMedSIMessage018 caught exception : "+e);
      }

      return pass;
    }

    /**
     * Tests that changing the cloned SIMessage payload leaves the original unchanged
     *
     * @param msgContext the message context
     * @return true or false, indicating passed or failed
     */

    public boolean test019(MessageContext msgContext) throws MessageContextException {
      addComment("JSMedSIMessageRunner: JSMedSIMessage019 Invoked");

      SIMessage msg = ((SIMessageContext) msgContext).getSIMessage();
      // Any failed comparison or exception sets it to false.
      boolean pass=true;

    // clone a copy of the SIMessage
      try
      {
        // The clone is taken before either payload is changed, so both are expected to start out
        // equal.
        SIMessage newMsg=(SIMessage)msg.clone();
        addComment("JSMedSIMessageRunner: JSMedSIMessage019 Created clone");

        // Get the root object
        DataGraph dg = msg.getDataGraph();
        addComment("JSMedSIMessageRunner: JSMedSIMessage019 got Original DataGraph");
        DataObject node = dg.getRootObject();
        addComment("JSMedSIMessageRunner: JSMedSIMessage019 got Original RootObject");

        // Get the payload
        String oldstr=node.getString("data/value");
        addComment("JSMedSIMessageRunner: JSMedSIMessage019 got Original payload");
        addComment("JSMedSIMessageRunner: JSMedSIMessage019 Original text message was : "+oldstr);

        // Get the root object
        dg = newMsg.getDataGraph();
        addComment("JSMedSIMessageRunner: JSMedSIMessage019 got Clone DataGraph");
        DataObject cloneNode = dg.getRootObject();
        addComment("JSMedSIMessageRunner: JSMedSIMessage019 got Clone RootObject");

        // Get the payload
        String str=cloneNode.getString("data/value");
        addComment("JSMedSIMessageRunner: JSMedSIMessage019 got Clone payload");
        addComment("JSMedSIMessageRunner: JSMedSIMessage019 Clone text message is : "+str);

        // A null payload in the original throws NullPointerException here, which the catch turns
        // into a false result.
        if (node.getString("data/value").equals(cloneNode.getString("data/value")))
        {
          addRealEntry("JSMedSIMessageRunner: JSMedSIMessage019 OK Original payload equal to clone payload");
          pass=true;
        }
        else
        {
          pass=false;
          getM3Log().addComment("JSMedSIMessageRunner: JSMedSIMessage019 ERROR Clone payload is not equal after create clone");
        }

        // Now change the payload of the clone

        String msgString = "New Msg set by JSMedSIMessage019";
        // The mirror of test018: only the clone's root object is changed, and the original must
        // keep its earlier value.
        cloneNode.setString("data/value", msgString);
        addComment("JSMedSIMessageRunner: JSMedSIMessage019 Set Clone text message to : "+cloneNode.getString("data/value"));

        // A pass here keeps a failure of the first comparison.
        if (!node.getString("data/value").equals(cloneNode.getString("data/value")))
        {
          addRealEntry("JSMedSIMessageRunner: JSMedSIMessage019 OK Original payload unchanged");
        }
        else
        {
          pass=false;
          addComment("JSMedSIMessageRunner: JSMedSIMessage019 ERROR Original payload changed to : "+cloneNode.getString("data/value"));
        }

      }
      catch (Exception e)
      {
        pass=false;
        addComment("JSMedSIMessageRunner: JSMedSIMessage019 caught exception : "+e);
      }

      return pass;
    }
}
