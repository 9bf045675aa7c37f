/*
 * Stand-in for the server's sign-in: every session belongs to the one user configured in
 * web.xml (init-param userName) and is authorized, so the client's own checks run.
 */
package com.adventnet.security.authorization;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SignInFilter implements Filter
{
	private String userName;

	public void init(FilterConfig config)
	{
		userName = config.getInitParameter("userName");
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
	{
		HttpSession session = ((HttpServletRequest) request).getSession();
		if (session.getAttribute("userName") == null)
		{
			session.setAttribute("userName", userName);
			session.setAttribute("isAuthorized", "true");
		}
		chain.doFilter(request, response);
	}

	public void destroy()
	{
	}
}
