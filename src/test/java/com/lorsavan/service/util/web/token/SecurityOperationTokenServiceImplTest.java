/*
 * Runs one security token through generate, validate, update and delete against a mock request,
 * whose session keeps the token between calls.
 */
package com.lorsavan.service.util.web.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lorsavan.service.util.web.token.api.ISecurityOperationTokenService;
import com.lorsavan.service.util.web.token.impl.SecurityOperationTokenServiceImpl;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class SecurityOperationTokenServiceImplTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets a new service and request with
	 * an empty session.
	 */
	private final ISecurityOperationTokenService service = new SecurityOperationTokenServiceImpl();
	private final MockHttpServletRequest request = new MockHttpServletRequest();

	@Test
	public void tokenGoesThroughItsStepsInTheSession() {
		// The token starts at step "1" with no extra data.
		SecurityOperationToken token = service.generate(request, OperationType.RESET_PASSWORD, UserType.USER, "u1", "1", null);
		String id = token.getTokenId();
		// Validation returns the very object that was stored, not a copy.
		assertSame(token, service.validate(request, id, OperationType.RESET_PASSWORD, UserType.USER, "u1", "1"));
		// A different user type, or a step other than the current one, gives null rather than an
		// exception.
		assertNull(service.validate(request, id, OperationType.RESET_PASSWORD, UserType.MERCHANT, "u1", "1"));
		assertNull(service.validate(request, id, OperationType.RESET_PASSWORD, UserType.USER, "u1", "2"));

		// update moves the step to "2" and replaces the extra data on that same object, which the
		// check on token below relies on.
		service.update(request, id, "2", "code");
		assertEquals("2", service.validate(request, id, OperationType.RESET_PASSWORD, UserType.USER, "u1", "2").getCurrentStep());
		assertEquals("code", token.getOtherData());

		service.delete(request, id);
		// After delete the id is unknown, so validate gives null even with null criteria.
		assertNull(service.validate(request, id, null, null, null, null));
	}

	@Test(expected = RuntimeException.class)
	public void updateOfAnUnknownTokenThrows() {
		service.update(request, "unknown", "2", null);
	}
}
