/*
 * Runs numbered checks against a mediation MessageContext, mostly through its property calls and,
 * in two cases, through the SIMessageContext view reached by a cast. Each check reports progress
 * through the inherited addRealEntry and addComment calls, then returns true or false, or throws
 * in test004. Checks test008 to test011 each set their own properties before reading them, so none
 * relies on another having run first. Several methods reuse the same four property keys, so a
 * context shared across calls would already hold them.
 */
package sib.test.mediations.runner;

import com.ibm.websphere.sib.mediation.handler.MessageContextException;
import com.ibm.websphere.sib.mediation.handler.SIMessageContextException;
import com.ibm.websphere.sib.mediation.messagecontext.SIMessageContext;

import java.util.Iterator;

import javax.xml.rpc.handler.MessageContext;

/**
 * Has no fields; every method works only on the context passed in and on calls inherited from
 * BaseRunner.
 */
public class JSMedBaseRunner extends BaseRunner{
	
	/**
	 * Records one entry and returns true without reading or changing the context.
	 */
	public boolean test001(MessageContext messageContext)throws MessageContextException{
		addRealEntry("JSMedBaseRunner: JSMedBase001 Invoked");
		return true;
	}

	/**
	 * Reports through addComment only, unlike test001, and returns true without touching the
	 * context.
	 */
	public boolean test002(MessageContext messageContext)throws MessageContextException{
		addComment("JSMedBaseRunner: JSMedBase002 attempting to return message");
		return true;
	}

	/**
	 * Records both calls before returning false, so the false result is the outcome this case
	 * produces.
	 */
	public boolean test003(MessageContext messageContext)throws MessageContextException{
		addRealEntry("JSMedBaseRunner: JSMedBase003 invoked");
		addComment("JSMedBaseRunner: JSMedBase003 mediation returned false");
		return false;
	}

	/**
	 * Never returns normally: after the comment it throws a new SIMessageContextException.
	 */
	public void test004(MessageContext messageContext)throws SIMessageContextException{
		addComment("JSMedBaseRunner: JSMedBase004 SIMessageContextException thrown");
		throw new SIMessageContextException();
	}

	public boolean test005(MessageContext messageContext)throws SIMessageContextException{
		((SIMessageContext)messageContext).getSIMessage();
		addRealEntry("JSMedBaseRunner: JSMedBase005 SIMessage returned from SIMessageContext");
		return true;
	}
	public boolean test006(MessageContext messageContext)throws MessageContextException{
		// An entry is recorded only for a non-null session, yet the method returns true either
		// way, so a missing session shows only as an absent entry.
		if(null != ((SIMessageContext)messageContext).getSession()){
			addRealEntry("JSMedBaseRunner: JSMedBase006 Session Retrieved");
		}
		return true;
	}
	public boolean test007(MessageContext messageContext)throws MessageContextException{
		// Any Exception raised by the four setters is caught below and turned into a comment and a
		// false result.
		try{
			messageContext.setProperty("String test",new String("This property is a string"));
			messageContext.setProperty("Boolean test",new Boolean(true));
			messageContext.setProperty("Integer test",new Integer(10));
			messageContext.setProperty("Serializable object test",new Customer("Customer Name"));
			addRealEntry("JSMedBaseRunner: JSMedBase007 Message context properties set");
			return true;

		}catch(Exception e){
			addComment("JSMedBaseRunner: JSMedBase007 Exception thrown when setting message context properties: "+e);
			return false;
		}
	}
	
	public boolean test008(MessageContext messageContext)throws MessageContextException{
		// Each key is set and then checked at once; the first missing key returns false, so later
		// keys are neither set nor checked.
		messageContext.setProperty("String test",new String("This property is a string"));
		
			if(messageContext.containsProperty("String test")){
				addRealEntry("JSMedBaseRunner: JSMedBase008 Message context contains 'String test'");
				
			}else{
				addComment("JSMedBaseRunner: JSMedBase008 Message context does not contain 'String test'");
				return false;
			}
				
			messageContext.setProperty("Boolean test",new Boolean(true));
			if(messageContext.containsProperty("Boolean test")){
				addRealEntry("JSMedBaseRunner: JSMedBase008 Message context contains 'Boolean test'");
			}else{
				addComment("JSMedBaseRunner: JSMedBase008 Message context does not contain 'Boolean test'");
				return false;
			}
				
			messageContext.setProperty("Integer test",new Integer(10));
			if(messageContext.containsProperty("Integer test")){
				addRealEntry("JSMedBaseRunner: JSMedBase008 Message context contains 'Integer test'");
			}else{
				addComment("JSMedBaseRunner: JSMedBase008 Message context does not contain 'Integer test'");
				return false;
			}
				
			messageContext.setProperty("Serializable object test",new Customer("Customer Name"));
			if(messageContext.containsProperty("Serializable object test")){
				addRealEntry("JSMedBaseRunner: JSMedBase008 Message context contains 'Serializable object test'");
			}else{
				addComment("JSMedBaseRunner: JSMedBase008 Message context does not contain 'Serializable object test'");
				return false;
			}
				
			// This key is never set here, so the context must report it absent.
			if(!messageContext.containsProperty("Unknown test")){
				addRealEntry("JSMedBaseRunner: JSMedBase008 Message context does not contain 'Unknown test'");
			}else{
				addComment("JSMedBaseRunner: JSMedBase008 Message context incorrectly contains 'Unknown test'");
				return false;
			}
			
			return true;

	}
	
	public boolean test009(MessageContext messageContext)throws MessageContextException{
		messageContext.setProperty("String test",new String("This property is a string"));
			// Compares content with equals rather than identity, since new String stores a
			// distinct object from the literal it is compared with.
			if(((String)messageContext.getProperty("String test")).equals("This property is a string")){
				addRealEntry("JSMedBaseRunner: JSMedBase009 Message context property 'String test' returned successfully");
			}else {
				addComment("JSMedBaseRunner: JSMedBase009 Message context property 'String test' not returned");
				return false;
			}
			
			messageContext.setProperty("Boolean test",new Boolean(true));
			
			// The returned Object is cast to Boolean and auto-unboxed for the if; the stored true
			// takes the success branch.
			if((Boolean)(messageContext.getProperty("Boolean test"))){
				addRealEntry("JSMedBaseRunner: JSMedBase009 Message context property 'Boolean test' returned successfully");
			}else {
				addComment("JSMedBaseRunner: JSMedBase009 Message context property 'Boolean test' not returned");
				return false;
			}
			
			messageContext.setProperty("Integer test",new Integer(10));
			
			// The stored Integer is unwrapped and matched against the 10 set just above.
			if(((Integer)(messageContext.getProperty("Integer test"))).intValue() == 10){
				addRealEntry("JSMedBaseRunner: JSMedBase009 Message context property 'Integer test' returned successfully");
			}else {
				addComment("JSMedBaseRunner: JSMedBase009 Message context property 'Integer test' not returned");
				return false;
			}
			
			messageContext.setProperty("Serializable object test",new Customer("Customer Name"));
			
			// Success needs the retrieved Customer's getName to equal the name it was built with.
			if(((Customer)(messageContext.getProperty("Serializable object test"))).getName().equals("Customer Name")){
				addRealEntry("JSMedBaseRunner: JSMedBase009 Message context property 'Serializable object test' returned successfully");
			}else {
				addComment("JSMedBaseRunner: JSMedBase009 Message context property 'Serializable object test' not returned");
				return false;
			}
			
			return true;

	}

	public boolean test010(MessageContext messageContext)throws MessageContextException{
		// The four known keys are set first so the loop below has names it accepts.
		messageContext.setProperty("String test",new String("This property is a string"));
		
		messageContext.setProperty("Boolean test",new Boolean(true));
		
		messageContext.setProperty("Integer test",new Integer(10));
		
		messageContext.setProperty("Serializable object test",new Customer("Customer Name"));
		
		Iterator iterator = messageContext.getPropertyNames();
		
		// Every name must be one of the four keys: a leftover key such as "Other" logs a comment
		// and returns false on first sight, even when all four are present. With no names, the
		// loop is skipped and true is returned; it never checks that all four appear.
		while(iterator.hasNext()){
			String propertyName = (String)iterator.next();
			if(!propertyName.equals("String test") &&
					!propertyName.equals("Boolean test") &&
					!propertyName.equals("Integer test") &&
					!propertyName.equals("Serializable object test")){
					addComment("JSMedBaseRunner: JSMedBase010 Message context property name '"+propertyName+"'"+" not returned");
					return false;
			}
			addRealEntry("JSMedBaseRunner: JSMedBase010 Message context property name '"+propertyName+"'"+" returned successfully");
			
		}		
		return true;
	}
	
	public boolean test011(MessageContext messageContext)throws MessageContextException{
		messageContext.setProperty("String test",new String("This property is a string"));

		messageContext.setProperty("Boolean test",new Boolean(true));

		messageContext.setProperty("Integer test",new Integer(10));

		messageContext.setProperty("Serializable object test",new Customer("Customer Name"));

		// All four keys are removed before any check, so the checks below see the state after
		// every removal.
		messageContext.removeProperty("String test");
		messageContext.removeProperty("Boolean test");
		messageContext.removeProperty("Integer test");
		messageContext.removeProperty("Serializable object test");
		
		// Logs through getM3Log() instead of the inherited addComment used elsewhere.
		getM3Log().addComment("All set properties removed");
		
		// A removed key must give null from getProperty; the first non-null value ends the method
		// with false.
		if(null == messageContext.getProperty("String test")){
			addRealEntry("JSMedBaseRunner: JSMedBase011 Message context 'String test' returned null");
		}else{
			addComment("JSMedBaseRunner: JSMedBase011 Message context 'String test' did not return null");
			return false;
		}
		
		if(null == messageContext.getProperty("Boolean test")){
			addRealEntry("JSMedBaseRunner: JSMedBase011 Message context 'Boolean test' returned null");
		}else{
			addComment("JSMedBaseRunner: JSMedBase011 Message context 'Boolean test' did not return null");
			return false;
		}
		
		if(null == messageContext.getProperty("Integer test")){
			addRealEntry("JSMedBaseRunner: JSMedBase011 Message context 'Integer test' returned null");
		}else{
			addComment("JSMedBaseRunner: JSMedBase011 Message context 'Integer test' did not return null");
			return false;
		}
		
		if(null == messageContext.getProperty("Serializable object test")){
			addRealEntry("JSMedBaseRunner: JSMedBase011 Message context 'Serializable object test' returned null");
		}else{
			addComment("JSMedBaseRunner: JSMedBase011 Message context 'Serializable object test' did not return null");
			return false;
		}
		
		return true;
	}


}
