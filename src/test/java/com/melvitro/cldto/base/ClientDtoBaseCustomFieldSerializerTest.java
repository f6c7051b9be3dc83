/*
 * Round-trips client DTOs through GWT-RPC the way a browser request would. A writer producing the
 * client wire format hands each object to its custom field serializer, and GWT's
 * ServerSerializationStreamReader reads the resulting string back. The user and EHR DTO group
 * creator factories are registered once before all tests. The tests cover nested DTOs, a null
 * nested domain, strings containing the separator and escape characters, and unknown group or
 * dictionary indexes.
 */
package com.melvitro.cldto.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.impl.AbstractSerializationStreamWriter;
import com.google.gwt.user.server.rpc.RPC;
import com.google.gwt.user.server.rpc.impl.SerializabilityUtil;
import com.google.gwt.user.server.rpc.impl.ServerSerializationStreamReader;
import com.melvitro.cldto.base.creator.DtoGroupCreatorFacCl;
import com.melvitro.cldtoehr.creator.DtoCreatorFacClEHR;
import com.melvitro.cldtoehr.pat.EhrDomainClientDto;
import com.melvitro.cldtoehr.pat.EhrPIDClientDto;
import com.melvitro.cldtoehr.pat.EhrPatientClientDto;
import com.melvitro.cldtouser.SpiritOrganisationClientDto;
import com.melvitro.cldtouser.SpiritUserClientDto;
import com.melvitro.cldtouser.creator.DtoCreatorFacClUSER;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Client DTOs go through their custom field serializers as in a GWT-RPC call from the browser:
 * written in the client's stream format and read by GWT's server stream reader.
 */
class ClientDtoBaseCustomFieldSerializerTest
{
	@BeforeAll
	static void registerGroups()
	{
		DtoGroupCreatorFacCl.registerDtoGroupCreatorFac(new DtoCreatorFacClUSER());
		DtoGroupCreatorFacCl.registerDtoGroupCreatorFac(new DtoCreatorFacClEHR());
	}

	@Test
	void userComesBackWithItsOrganisation() throws Exception
	{
		SpiritOrganisationClientDto organisation = new SpiritOrganisationClientDto();
		organisation.setSourcePatientIDDomain("1.2.40.0.34.99.1");
		SpiritUserClientDto user = new SpiritUserClientDto();
		user.setLoginOrganisation(organisation);

		SpiritUserClientDto read = assertInstanceOf(SpiritUserClientDto.class, roundTrip(user));
		assertEquals("1.2.40.0.34.99.1", read.getLoginOrganisation().getSourcePatientIDDomain());
	}

	@Test
	void patientComesBackWithItsIdentifiersAndDomains() throws Exception
	{
		EhrDomainClientDto domain = new EhrDomainClientDto();
		domain.setAuthUniversalID("2.16.840.1.113883.6.2.7");
		EhrPIDClientDto pid = new EhrPIDClientDto();
		pid.setPatientID("4711");
		pid.setDomain(domain);
		EhrPIDClientDto pidWithoutDomain = new EhrPIDClientDto();
		// The id holds the separator | and the escape character, so the string table escaping is
		// exercised.
		pidWithoutDomain.setPatientID("a|b\\c");
		ArrayList<EhrPIDClientDto> pids = new ArrayList<EhrPIDClientDto>();
		pids.add(pid);
		pids.add(pidWithoutDomain);
		EhrPatientClientDto patient = new EhrPatientClientDto();
		patient.setFamilyName("Huber");
		patient.setPid(pids);

		EhrPatientClientDto read = assertInstanceOf(EhrPatientClientDto.class, roundTrip(patient));
		assertEquals("Huber", read.getFamilyName());
		assertEquals(2, read.getPid().size());
		assertEquals("4711", read.getPid().get(0).getPatientID());
		assertEquals("2.16.840.1.113883.6.2.7", read.getPid().get(0).getDomain().getAuthUniversalID());
		assertEquals("a|b\\c", read.getPid().get(1).getPatientID());
		// The second id had no domain set, and null must survive the round trip.
		assertNull(read.getPid().get(1).getDomain());
	}

	@Test
	void unknownGroupOrDictionaryIndexFailsWithCause() throws Exception
	{
		SpiritUserClientDto user = new SpiritUserClientDto();
		// Index 42 names no registered group, so the round trip fails with a cause naming it.
		user.dtoGroupIndex = 42;
		SerializationException e = assertThrows(SerializationException.class, () -> roundTrip(user));
		assertTrue(e.getCause().getMessage().contains("Unknown dto group 42"), e.getCause().getMessage());

		EhrPatientClientDto patient = new EhrPatientClientDto();
		// 9 is not a dictionary index of the EHR group.
		patient.dtoDictIndex = 9;
		e = assertThrows(SerializationException.class, () -> roundTrip(patient));
		assertTrue(e.getCause().getMessage().contains("Unknown dtoDictIndex 9 in dto group EHR"), e.getCause().getMessage());
	}

	private static Object roundTrip(Object dto) throws SerializationException
	{
		ClientFormatWriter writer = new ClientFormatWriter();
		writer.prepareToWrite();
		writer.writeObject(dto);
		ServerSerializationStreamReader reader = new ServerSerializationStreamReader(
				ClientDtoBaseCustomFieldSerializerTest.class.getClassLoader(), null);
		reader.prepareToRead(writer.toString());
		return reader.readObject();
	}

	/**
	 * The browser's stream format (header, string table, payload; '|' separated) over GWT's
	 * AbstractSerializationStreamWriter. GWT's own client writer quotes its strings in JavaScript,
	 * so it does not run in the JVM. Objects go to their custom field serializer, found by name
	 * as GWT does.
	 */
	private static class ClientFormatWriter extends AbstractSerializationStreamWriter
	{
		private final StringBuilder payload = new StringBuilder();

		/**
		 * Like the browser, names the module base URL and the serialization policy first.
		 */
		@Override
		public void prepareToWrite()
		{
			// super.prepareToWrite comes first so the two strings enter the freshly reset string
			// table.
			super.prepareToWrite();
			writeString("http://localhost/test/");
			writeString("TESTPOLICY");
		}

		@Override
		public String toString()
		{
			StringBuilder buffer = new StringBuilder();
			// The header is version, flags and the number of strings, each followed by '|'; the
			// strings and then the payload tokens follow.
			buffer.append(getVersion()).append('|').append(getFlags()).append('|');
			buffer.append(getStringTable().size()).append('|');
			for (String s : getStringTable())
				buffer.append(s.replace("\\", "\\\\").replace("|", "\\!").replace("\0", "\\0")).append('|');
			return buffer.append(payload).toString();
		}

		@Override
		public void writeLong(long value)
		{
			// Any long field written by a DTO throws here, so the tested DTOs must not write one.
			throw new UnsupportedOperationException("writeLong");
		}

		@Override
		protected void append(String token)
		{
			// Every token ends with '|', as the header fields do, so the payload joins the header
			// without an extra separator.
			payload.append(token).append('|');
		}

		@Override
		protected String getObjectTypeSignature(Object instance)
		{
			// Encodes the class under GWT's default serialization policy, the form the server
			// reader decodes back to a class.
			return SerializabilityUtil.encodeSerializedInstanceReference(instance.getClass(), RPC.getDefaultSerializationPolicy());
		}

		@Override
		protected void serialize(Object instance, String typeSignature) throws SerializationException
		{
			try
			{
				// hasCustomFieldSerializer gives the serializer class; its static serialize method
				// is found by name and called with this writer and the instance.
				for (Method method : SerializabilityUtil.hasCustomFieldSerializer(instance.getClass()).getMethods())
					if (method.getName().equals("serialize"))
						method.invoke(null, this, instance);
			}
			catch (InvocationTargetException e)
			{
				// Unwraps the reflective wrapper so the serializer's own SerializationException,
				// with its cause, reaches the caller.
				throw (SerializationException) e.getCause();
			}
			catch (IllegalAccessException e)
			{
				throw new SerializationException(e);
			}
		}
	}
}
